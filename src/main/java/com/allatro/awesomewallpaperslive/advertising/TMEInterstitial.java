/*
 * Base for a single interstitial ad. Subclasses implement load and report results through
 * adLoaded, adClosed, adFailed and adClicked. These update the load state, the ready and shown
 * flags and the owner's callbacks. The owner calls show, and calls pause and resume around
 * activity changes. restore replays the event named in mStateInPause. Show, click and close are
 * passed to trackEvent, which does nothing here.
 */
package com.allatro.awesomewallpaperslive.advertising;

import android.app.Activity;
import android.content.Context;

public abstract class TMEInterstitial {
  protected String mName;
  protected Activity mDelegate;
  protected Context mContext = null;
  protected int retries = 0;
  protected TMEInterstitialCallbacks mIRC;
  protected boolean mIsShown;
  protected boolean mIsReady;
  private int mPriority;
  protected States mState;
  public boolean mPaused;
  public StateInPause mStateInPause;
  public AdvertisingError lastError;
  protected String mAction;
  protected long showTimestamp;
  protected long clickTimestamp;
  
  public TMEInterstitial(String name, int priority, TMEInterstitialCallbacks irc, Activity delegate)
  {
    mName = name;
    mPriority = priority;
    mIRC = irc;
    mDelegate = delegate;
    // Starts paused and invalid, and stays so until resume and a successful load.
    mPaused = true;
    mState = States.invalid;
    mStateInPause = StateInPause.none;
    mIsReady = false;
  }
  
  public Context getContext()
  {
    return mContext;
  }
  
  public void setContext(Context mContext)
  {
    this.mContext = mContext;
  }
  
  public abstract void load();
  
  public void show(String action)
  {
    mIsShown = true;
    if (mIRC != null) {
      mIRC.onShow(getName(), action);
    }
    // Timestamps are in whole seconds. Resetting clickTimestamp lets setClosed tell whether this
    // showing was clicked.
    showTimestamp = (System.currentTimeMillis() / 1000L);
    clickTimestamp = 0L;
    mAction = action;
    trackEvent(Interaction.SHOW);
  }
  
  public void resume(TMEInterstitialCallbacks irc, Activity delegate)
  {
    mIRC = irc;
    mDelegate = delegate;
    mPaused = false;
  }
  
  public void pause()
  {
    mIRC = null;
    mDelegate = null;
    mPaused = true;
    // mIRC is now null. adFailed and setReady call it without a check, so they need resume to run
    // first.
    mStateInPause = StateInPause.none;
  }
  
  public void destroy() {}
  
  public void restore()
  {
    if (mStateInPause == StateInPause.ad_loaded) {
      adLoaded();
    } else if (mStateInPause == StateInPause.ad_closed) {
      adClosed();
    } else if ((mStateInPause == StateInPause.ad_failed) && 
      (mState != States.invalid) && (lastError != null)) {
      adFailed(lastError);
    }
  }
  
  public void adLoaded()
  {
    mState = States.loaded;
    setReady();
  }
  
  public void adClosed()
  {
    setClosed();
    // Each close starts a new load for this same entry.
    load();
  }
  
  public void adFailed(AdvertisingError ads_error)
  {
    mState = States.invalid;
    handleAdFailedErrorCode(ads_error.getErrorCode());
    mIRC.onFailed(getName(), mState.toString());
  }
  
  public void handleAdFailedErrorCode(int error_code)
  {
    // The error code is ignored. At most one automatic retry happens between successful loads,
    // since setReady resets retries. The retry load starts before onFailed is reported.
    if (retries < 1)
    {
      retries += 1;
      load();
    }
  }
  
  protected void adFailed(String reason)
  {
    // Marks the entry invalid without notifying the owner or retrying.
    mState = States.invalid;
  }
  
  public void adClicked()
  {
    trackEvent(Interaction.CLICK);
    clickTimestamp = (System.currentTimeMillis() / 1000L);
  }
  
  public boolean isReady()
  {
    return mIsReady;
  }
  
  public boolean isInvalid()
  {
    return mState == States.invalid;
  }
  
  public boolean isLoaded()
  {
    return mState == States.loaded;
  }
  
  public String getState()
  {
    return mState.toString();
  }
  
  public boolean isShown()
  {
    return mIsShown;
  }
  
  public void setReady()
  {
    mIsReady = true;
    retries = 0;
    lastError = null;
    mIRC.onReady(mName);
  }
  
  public void setClosed()
  {
    mIsShown = false;
    
    mIsReady = false;
    mIRC.onClosed(mName, mAction);
    // A close after a click is not tracked as CLOSE, because adClicked set a non-zero timestamp.
    if (clickTimestamp == 0L) {
      trackEvent(Interaction.CLOSE);
    }
  }
  
  protected void trackEvent(String interaction) {}
  
  public String getName()
  {
    return mName;
  }
  
  /**
   * restore acts on ad_loaded, ad_closed and ad_failed. The value none makes it do nothing.
   */
  public static enum StateInPause
  {
    none,  ad_loaded,  ad_closed,  ad_failed;
    
    private StateInPause() {}
  }
  
  public static enum States
  {
    loading,  loaded,  invalid,  closed;
    
    private States() {}
  }
  
  public static enum Interactions
  {
    loading,  loaded,  invalid,  closed;
    
    private Interactions() {}
  }
}
