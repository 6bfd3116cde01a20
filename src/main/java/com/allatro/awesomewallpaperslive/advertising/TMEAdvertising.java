/*
 * Keeps a list of provider-specific interstitials and decides which one to show for an action.
 * Each add method builds an interstitial, appends it and starts loading it at once. A show call
 * picks a ready entry, either by provider name or by the lowest current priority in the
 * advertising data, and then adds that provider's change value to its priority. Interstitial
 * events return through one shared adapter to the host callback. onPause drops the host
 * references, and onResume restores them and replays events the entries recorded.
 */
package com.allatro.awesomewallpaperslive.advertising;

import android.app.Activity;

import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.advertising.admob.TMEInterstitialAdmob;
import com.allatro.awesomewallpaperslive.advertising.facebook.TMECustomInterstitialFacebook;
import com.allatro.awesomewallpaperslive.advertising.facebook.TMEInterstitialFacebook;
import com.allatro.awesomewallpaperslive.advertising.supersonic.TMEInterstitialSupersonic;
import com.allatro.awesomewallpaperslive.api.response.AdvertisingResponse;
import com.allatro.awesomewallpaperslive.api.response.ProviderResponse;

import java.util.ArrayList;
import java.util.Iterator;

public class TMEAdvertising {
  /**
   * When true, showThisInterstitial shows at most one interstitial per action string for the life
   * of this object. This holds because nothing ever clears the displayed list.
   */
  private boolean onlyOneInterstitialPerAction = false;
  
  //LISTA DE INTERSTITIALS
  private ArrayList<TMEInterstitial> mTMEInterstitials;
  private ArrayList<String> displayed;
  
  //DELEGADOS
  private Activity mAct;
  TMEAdvertisingCallback mTMEAC;
  private AdvertisingResponse mAdvertisingData;
  
  /**
   * Every interstitial added here shares this adapter. When forwarding, onFailed drops the state
   * and onClosed drops the provider name. Each method reads mTMEAC, which must be set at the
   * moment an event arrives.
   */
  private TMEInterstitialCallbacks mTMEInterstitialCallbacks = new TMEInterstitialCallbacks() {
    public void onReady(String providerName) {
      TMEAdvertising.this.mTMEAC.oneReady(providerName);
    }
    
    public void onShow(String providerName, String action) {
      TMEAdvertising.this.mTMEAC.onShow(providerName, action);
    }
    
    public void onFailed(String providerName, String state) {
      TMEAdvertising.this.mTMEAC.oneFailed(providerName);
    }
    
    public void onClosed(String providerName, String action) {
      TMEAdvertising.this.mTMEAC.oneClosed(action);
    }
  };
  
  public TMEAdvertising(TMEAdvertisingCallback mTMEAC, Activity mAct) {
    this.mAct = mAct;
    this.mTMEAC = mTMEAC;
    this.mTMEInterstitials = new ArrayList<>();
    this.displayed = new ArrayList<>();
  }
  
  public void setOnlyOneInterstitialPerAction(boolean onlyOne) {
    onlyOneInterstitialPerAction = onlyOne;
  }
  
  public void addInterstitialFacebook(String placementId) {
    // Skips null, the literal text "null", and the case where MainActivity.withFacebook is false.
    // In those cases nothing is added or loaded.
    if ((placementId != null) && (!placementId.equals("null")) && (MainActivity.withFacebook))
    {
      TMEInterstitial mFacebookInterstitial = new TMEInterstitialFacebook(10, mTMEInterstitialCallbacks, mAct, placementId);
      mTMEInterstitials.add(mFacebookInterstitial);
      mFacebookInterstitial.load();
    }
  }
  
  public void addCustomInterstitialFacebook(String placementId)
  {
    addCustomInterstitialFacebook(placementId, true, true, 5);
  }
  
  public void addCustomInterstitialFacebook(String placementId, boolean showPoster, boolean showBrand, int designRes)
  {
    if ((placementId != null) && (!placementId.equals("null")) && (MainActivity.withFacebook))
    {
      TMEInterstitial mFacebookInterstitial = new TMECustomInterstitialFacebook(10, mTMEInterstitialCallbacks, mAct, placementId, showPoster, showBrand, designRes);
      mTMEInterstitials.add(mFacebookInterstitial);
      mFacebookInterstitial.load();
    }
  }
  
  public void addInterstitialAdmob(String placementId)
  {
    // Admob entries have no feature flag, so only null and the literal text "null" are rejected.
    if ((placementId != null) && (!placementId.equals("null")))
    {
      TMEInterstitial mAdmobInterstitial = new TMEInterstitialAdmob(10, mTMEInterstitialCallbacks, mAct, placementId);
      mTMEInterstitials.add(mAdmobInterstitial);
      mAdmobInterstitial.load();
    }
  }
  
  public void addInterstitialSupersonic(String placementId, String trackingGroup)
  {
    if ((placementId != null) && (!placementId.equals("null")))
    {
      // Only the text before the first slash is used. For example, "abc/def" gives "abc", and a
      // value without a slash is used whole.
      String[] parts = placementId.split("/");
      TMEInterstitial mSupersonicInterstitial = new TMEInterstitialSupersonic(20, mTMEInterstitialCallbacks, mAct, parts[0], trackingGroup);
      mTMEInterstitials.add(mSupersonicInterstitial);
      mSupersonicInterstitial.load();
    }
  }
  
  public void showInterstitial(String action)
  {
    TMEInterstitial aux = decideWhichInterstitialToShow();
    if (aux != null) {
      showThisInterstitial(aux, action);
    }
  }
  
  // Picks the ready interstitial whose provider has the lowest current priority value; one whose
  // provider is not in the advertising data is passed over
  private TMEInterstitial decideWhichInterstitialToShow()
  {
    Iterator<TMEInterstitial> mTMEInterstitialsIt = mTMEInterstitials.iterator();
    // With ready entries at current priorities 3, 1 and 1, the second entry wins. The strict
    // comparison keeps the earlier of two equal values. The result is null when no entry qualifies
    // or no advertising data is set.
    int lowestPriority = Integer.MAX_VALUE;
    TMEInterstitial chosen = null;
    while (mTMEInterstitialsIt.hasNext())
    {
      TMEInterstitial i = mTMEInterstitialsIt.next();
      if (i.isReady())
      {
        ProviderResponse providerResp = getProviderRespWithName(i.getName());
        if ((providerResp != null) && (providerResp.priority.current < lowestPriority))
        {
          lowestPriority = providerResp.priority.current;
          chosen = i;
        }
      }
    }
    return chosen;
  }
  
  public void showInterstitial(String provider, String action)
  {
    // provider must not be null. The first ready entry with that name is shown. Matching entries
    // that are invalid get a new load. If no match is ready, the priority-based choice over all
    // entries runs instead.
    if (!provider.equals(AdvertisingConsts.ADS_ANY_NAME))
    {
      Iterator<TMEInterstitial> iterator = mTMEInterstitials.iterator();
      TMEInterstitial aux;
      while (iterator.hasNext()) {
        if ((aux = iterator.next()).getName().equals(provider)) {
          if (aux.isReady()) {
            showThisInterstitial(aux, action);
            return;
          }
          if (aux.isInvalid()) {
            aux.load();
          }
        }
      }
      showInterstitial(action);
      return;
    }
    showInterstitial(action);
  }
  
  private void showThisInterstitial(TMEInterstitial inter, String action)
  {
    // The action is recorded before showing. A repeated action returns early, so neither the show
    // nor the priority change happens.
    if (onlyOneInterstitialPerAction)
    {
      if (displayed.contains(action)) {
        return;
      }
      displayed.add(action);
    }
    inter.show(action);
    
    String providerName = inter.getName();
    // After a show, current grows by change. For example, current 2 with change 5 becomes 7, so a
    // ready provider at 4 is picked next time.
    changePriorityFor(providerName);
  }
  
  private void changePriorityFor(String providerName)
  {
    ProviderResponse provider;
    if ((provider = getProviderRespWithName(providerName)) != null)
    {
      logPriorities();
      provider.priority.current += provider.priority.change;
      logPriorities();
    }
  }
  
  private void logPriorities() {}
  
  private ProviderResponse getProviderRespWithName(String providerName)
  {
    // Returns the first provider whose name is exactly equal. Returns null when there is no data,
    // no provider list or no match.
    if ((mAdvertisingData != null) && (mAdvertisingData.providers != null))
    {
      Iterator<ProviderResponse> i = mAdvertisingData.providers.iterator();
      ProviderResponse pr;
      while (i.hasNext()) {
        if ((pr = i.next()).name.equals(providerName)) {
          return pr;
        }
      }
    }
    return null;
  }
  
  public void onResume(TMEAdvertisingCallback callback, Activity activity)
  {
    mAct = activity;
    mTMEAC = callback;
    // resume must run for every entry before restore. restore can replay a load or close, and
    // those call the callbacks that resume installs.
    for (TMEInterstitial interstitial : mTMEInterstitials) {
      interstitial.resume(mTMEInterstitialCallbacks, mAct);
    }
    for (TMEInterstitial mTMEInterstitial : mTMEInterstitials) {
      mTMEInterstitial.restore();
    }
  }
  
  public void onPause()
  {
    // pause leaves each entry with no callback and no activity until onResume hands them back.
    for (TMEInterstitial mTMEInterstitial : mTMEInterstitials) {
      mTMEInterstitial.pause();
    }
    mTMEAC = null;
    mAct = null;
  }
  
  public void onDestroy()
  {
    for (TMEInterstitial mTMEInterstitial : mTMEInterstitials) {
      mTMEInterstitial.destroy();
    }
    // After this the list is empty. The count is 0, noneShown and allFailed return true, and the
    // other checks return false. The displayed list keeps its actions.
    mTMEInterstitials.clear();
  }
  
  public boolean noneShown()
  {
    // Returns true for an empty list.
    for (TMEInterstitial mTMEInterstitial : mTMEInterstitials) {
      if (mTMEInterstitial.isShown()) {
        return false;
      }
    }
    return true;
  }
  
  public boolean oneReady()
  {
    // Stops at the first ready entry, so only invalid entries before it get a new load. If no
    // entry is ready, every invalid entry is reloaded.
    for (TMEInterstitial mTMEInterstitial : mTMEInterstitials) {
      if (mTMEInterstitial.isReady()) {
        return true;
      }
      if (mTMEInterstitial.isInvalid()) {
        mTMEInterstitial.load();
      }
    }
    return false;
  }
  
  public boolean allFailed()
  {
    // Also returns true for an empty list, since no entry can disprove it.
    for (TMEInterstitial mTMEInterstitial : mTMEInterstitials) {
      if (!mTMEInterstitial.isInvalid()) {
        return false;
      }
    }
    return true;
  }
  
  public boolean oneInterstitialLoaded()
  {
    for (TMEInterstitial mTMEInterstitial : mTMEInterstitials) {
      if (mTMEInterstitial.isLoaded()) {
        return true;
      }
    }
    return false;
  }
  
  public boolean hasProvider(String providerName)
  {
    for (TMEInterstitial mTMEInterstitial : mTMEInterstitials) {
      // Needs a matching entry that is not invalid and has made no retry since its last successful
      // load. setReady resets retries to 0.
      if ((mTMEInterstitial.getName().equals(providerName)) && (!mTMEInterstitial.isInvalid()) && (mTMEInterstitial.retries == 0)) {
        return true;
      }
    }
    return false;
  }
  
  public boolean isProviderReady(String providerName)
  {
    // Uses the same wildcard rule as showInterstitial. For "any", the check goes through oneReady,
    // which can also start loads on invalid entries.
    if (!providerName.equals(AdvertisingConsts.ADS_ANY_NAME))
    {
      for (TMEInterstitial aux : mTMEInterstitials) {
        if ((aux.getName().equals(providerName)) && (aux.isReady())) {
          return true;
        }
      }
      return false;
    }
    return oneReady();
  }
  
  public boolean isProviderInterstitialLoaded(String providerName)
  {
    // For "any", returns true if any entry is in the loaded state. Unlike the ready check, this
    // starts no loads.
    if (!providerName.equals(AdvertisingConsts.ADS_ANY_NAME))
    {
      for (TMEInterstitial aux : mTMEInterstitials) {
        if ((aux.getName().equals(providerName)) && (aux.isLoaded())) {
          return true;
        }
      }
      return false;
    }
    return oneInterstitialLoaded();
  }
  
  public int getInterstitalsCount()
  {
    return mTMEInterstitials.size();
  }
  
  public void setAdvertisingData(AdvertisingResponse adsdata)
  {
    // adsdata and its providers list must be non-null, because the loop reads them unchecked.
    // Every provider's current priority is reset to its start value, which undoes earlier show
    // increments.
    mAdvertisingData = adsdata;
    for (ProviderResponse pr : mAdvertisingData.providers) {
      pr.priority.current = pr.priority.start;
    }
  }


}
