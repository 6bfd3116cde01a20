/*
 * Wraps a NativeInterstitialAd, which renders a native ad through a layout resource, in the
 * TMEInterstitial lifecycle. The constructor registers the test device and reads the server
 * setting that disables full-area clicks. It passes that setting and the layout to the ad, then
 * sets the poster and brand flags. load marks the state loading and asks for an ad, and show runs
 * the base class before displaying the ad. resume attaches the listener. Its events go to the
 * base-class hooks, or are stored in mStateInPause while paused.
 */
package com.allatro.awesomewallpaperslive.advertising.facebook;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.advertising.AdvertisingConsts;
import com.allatro.awesomewallpaperslive.advertising.AdvertisingError;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitial;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitialCallbacks;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.util.Utils;
import com.tme.ads.NativeInterstitialAd;

/**
 * Interstitial drawn from a native ad, shown with the layout given by designRes.
 */
public class TMECustomInterstitialFacebook extends TMEInterstitial{

    private NativeInterstitialAd nativeAd;
    private boolean disableFullClick;

    public TMECustomInterstitialFacebook(int poolIndex,TMEInterstitialCallbacks interstitialCallbacks,Activity del,String adUnit,
                                         boolean showPoster,boolean showBrand, int designRes){
        super(AdvertisingConsts.ADS_TME_NAME,poolIndex,interstitialCallbacks,del);
        Log.d(mName,showPoster + " " + showBrand + " " + designRes);
        FacebookUtils.setup();
        // With no server response yet this evaluates to false, so full-area clicks stay enabled.
        disableFullClick = (Global.getServerResponse() != null) && Global.getServerResponse().disableCustomInterstitialFullClick;
        nativeAd = new NativeInterstitialAd(del,adUnit,designRes,disableFullClick);
        nativeAd.setShowPoster(showPoster);
        nativeAd.setShowBrand(showBrand);
    }

    @Override
    public void load(){
        mState = States.loading;
        try {
            nativeAd.loadAd();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void handleAdFailedErrorCode(int errorCode) {
        if (mDelegate instanceof MainActivity && !Utils.isFacebookInstalled((MainActivity) mDelegate)) {
        }
    }

    @Override
    public void show(String placement){
        super.show(placement);
        nativeAd.show();
    }

    @Override
    public void resume(TMEInterstitialCallbacks interstitialCallbacks, Activity del){
        super.resume(interstitialCallbacks,del);
        nativeAd.setAdListener(facebookListener);
    }

    @Override
    public void destroy(){
        // The base destroy runs first. The native ad is then destroyed and detached from its
        // listener, and both references are dropped.
        super.destroy();
        nativeAd.destroy();
        nativeAd.setAdListener(null);
        facebookListener = null;
        nativeAd = null;
    }

    //Facebook
    private InterstitialAdListener facebookListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {  //nothing
        }
        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (mPaused) {
                mStateInPause = StateInPause.ad_closed;
            } else {
                adClosed();
            }
        }
        @Override
        public void onError(Ad ad, AdError adError) {
            // The error is stored before the paused check. While paused it therefore stays in
            // lastError next to ad_failed; when active it is forwarded and then cleared.
            lastError = new AdvertisingError(adError.getErrorCode(),adError.getErrorMessage());
            if (mPaused) {
                mStateInPause = StateInPause.ad_failed;
            } else {
                adFailed(lastError);
                lastError = null;
            }
        }
        @Override
        public void onAdLoaded(Ad ad) {
            if(mPaused){
                mStateInPause = StateInPause.ad_loaded;
            } else {
                adLoaded();
            }
        }
        @Override
        public void onAdClicked(Ad ad) {
            adClicked();
        }

    };
}
