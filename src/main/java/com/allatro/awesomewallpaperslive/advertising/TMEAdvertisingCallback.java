/*
 * Receives events forwarded by TMEAdvertising. A close reports only the action, and a failure only
 * the provider name.
 */
package com.allatro.awesomewallpaperslive.advertising;

public interface TMEAdvertisingCallback {
  void oneReady(String providerName);
  
  void onShow(String providerName, String action);
  
  void oneFailed(String providerName);
  
  void oneClosed(String action);
}
