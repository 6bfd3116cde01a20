package com.allatro.awesomewallpaperslive.advertising.facebook;

import android.app.Activity;

import com.facebook.ads.a_2;
import com.facebook.ads.h;
import com.facebook.ads.x;
import com.facebook.ads.z;
import com.allatro.awesomewallpaperslive.advertising.AdvertisingError;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitial;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitialCallbacks;

/**
 * Interstitial backed by the Facebook SDK object x; its listener is attached as soon as it is
 * built.
 */
public class TMEInterstitialFacebook extends TMEInterstitial{

    private x facebookInterstitial;

    public TMEInterstitialFacebook(int poolIndex,TMEInterstitialCallbacks interstitialCallbacks,Activity del,String adUnit){
        super("facebook",poolIndex,interstitialCallbacks,del);
        FacebookUtils.setup();
        facebookInterstitial = new x(del,adUnit);
        facebookInterstitial.a(facebookListener);
    }

    @Override
    public void load(){
        mState = States.loading;
        try {
            // Failure while starting the load marks the ad invalid so that it is not left stuck in
            // loading.
            facebookInterstitial.a();
        } catch (Exception e) {
            mState = States.invalid;
        }
    }

    @Override
    public void handleAdFailedErrorCode(int errorCode) {
        switch (errorCode){
            // Error code 2001 starts a fresh load at once; every other code is ignored.
            case 2001 : {
                load();
            }break;
        }
    }

    @Override
    public void show(String placement){
        super.show(placement);
        facebookInterstitial.c();
    }

    @Override
    public void resume(TMEInterstitialCallbacks interstitialCallbacks, Activity del){
        super.resume(interstitialCallbacks,del);
        facebookInterstitial.a(facebookListener);
    }

    @Override
    public void destroy(){
        super.destroy();
        // destroy() does not check for null, so calling it a second time throws.
        facebookInterstitial.b();
        facebookInterstitial.a(null);
        facebookListener = null;
        facebookInterstitial = null;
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
            // The error is saved before the pause check, so an error that arrives while paused can
            // still be delivered on resume.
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
            }else{
                adLoaded();
            }
        }
        @Override
        public void onAdClicked(a_2 ad) {
            adClicked();
        }

    };
}
