/*
 * Events an interstitial reports to its owner: ready, shown with its action, failed with its state
 * name, and closed with its action.
 */
package com.allatro.awesomewallpaperslive.advertising;

public abstract interface TMEInterstitialCallbacks
{
  public abstract void onReady(String providerName);
  
  public abstract void onShow(String providerName, String action);
  
  public abstract void onFailed(String providerName, String state);
  
  public abstract void onClosed(String providerName, String action);
}
