package com.allatro.awesomewallpaperslive.advertising.facebook;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.a_2;
import com.facebook.ads.h;
import com.facebook.ads.z;
import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.advertising.AdvertisingError;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitial;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitialCallbacks;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.util.Utils;
import com.tme.ads.b_2;

/**
 * Interstitial drawn from a b_2 native ad, shown with the layout given by designRes.
 */
public class TMECustomInterstitialFacebook extends TMEInterstitial{

    private b_2 nativeAd;
    private boolean disableFullClick;

    public TMECustomInterstitialFacebook(int poolIndex,TMEInterstitialCallbacks interstitialCallbacks,Activity del,String adUnit,
                                         boolean showPoster,boolean showBrand, int designRes){
        super("t-me",poolIndex,interstitialCallbacks,del);
        Log.d(mName,showPoster + " " + showBrand + " " + designRes);
        FacebookUtils.setup();
        // A missing server response counts as false, so full click stays enabled by default.
        disableFullClick = (Global.getServerResponse() != null) && Global.getServerResponse().disableCustomInterstitialFullClick;
        nativeAd = new b_2(del,adUnit,designRes,disableFullClick);
        nativeAd.a(showPoster);
        nativeAd.b(showBrand);
    }

    @Override
    public void load(){
        mState = States.loading;
        try {
            // A thrown exception is swallowed and the state stays loading, unlike the other ad
            // types, which switch to invalid.
            nativeAd.a();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void handleAdFailedErrorCode(int errorCode) {
        // The check has an empty body, so error codes cause no action here.
        if (mDelegate instanceof MainActivity && !Utils.isFacebookInstalled((MainActivity) mDelegate)) {
        }
    }

    @Override
    public void show(String placement){
        super.show(placement);
        nativeAd.b();
    }

    @Override
    public void resume(TMEInterstitialCallbacks interstitialCallbacks, Activity del){
        super.resume(interstitialCallbacks,del);
        // The listener is only attached in resume(), not in the constructor, so no events arrive
        // before the first resume() call.
        nativeAd.a(facebookListener);
    }

    @Override
    public void destroy(){
        super.destroy();
        // destroy() does not check for null, so a second call throws once nativeAd has been
        // cleared.
        nativeAd.d();
        nativeAd.a(null);
        facebookListener = null;
        nativeAd = null;
    }

    //Facebook
    private z facebookListener = new z() {
        @Override
        public void onInterstitialDisplayed(a_2 ad) {  //nothing
        }
        @Override
        public void onInterstitialDismissed(a_2 ad) {
            if (mPaused) {
                mStateInPause = StateInPause.ad_closed;
            } else {
                adClosed();
            }
        }
        @Override
        public void onError(a_2 ad, h adError) {
            // The error is kept in lastError while paused so it can be delivered later, and it is
            // cleared only after delivery.
            lastError = new AdvertisingError(adError.a(),adError.b());
            if (mPaused) {
                mStateInPause = StateInPause.ad_failed;
            } else {
                adFailed(lastError);
                lastError = null;
            }
        }
        @Override
        public void onAdLoaded(a_2 ad) {
            if(mPaused){
                mStateInPause = StateInPause.ad_loaded;
            } else {
                adLoaded();
            }
        }
        @Override
        public void onAdClicked(a_2 ad) {
            adClicked();
        }

    };
}
