/*
 * Adapts the Facebook SDK's InterstitialAd to the TMEInterstitial lifecycle. load sets the state
 * to loading and requests an ad, and switches to invalid if the request throws. show runs the base
 * class before displaying the ad. Listener events go to the base-class hooks, or are recorded in
 * mStateInPause while mPaused is set, with a failure's details kept in lastError. resume
 * reattaches the listener, and destroy releases the SDK ad.
 */
package com.allatro.awesomewallpaperslive.advertising.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.allatro.awesomewallpaperslive.advertising.AdvertisingConsts;
import com.allatro.awesomewallpaperslive.advertising.AdvertisingError;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitial;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitialCallbacks;

/**
 * Interstitial backed by the Facebook SDK's InterstitialAd; its listener is attached as soon as it is
 * built.
 */
public class TMEInterstitialFacebook extends TMEInterstitial{

    private InterstitialAd facebookInterstitial;

    public TMEInterstitialFacebook(int poolIndex,TMEInterstitialCallbacks interstitialCallbacks,Activity del,String adUnit){
        super(AdvertisingConsts.ADS_FACEBOOK_NAME,poolIndex,interstitialCallbacks,del);
        FacebookUtils.setup();
        facebookInterstitial = new InterstitialAd(del,adUnit);
        facebookInterstitial.setAdListener(facebookListener);
    }

    @Override
    public void load(){
        mState = States.loading;
        try {
            facebookInterstitial.loadAd();
        } catch (Exception e) {
            mState = States.invalid;
        }
    }

    @Override
    public void handleAdFailedErrorCode(int errorCode) {
        // Only error code 2001 is acted on, by calling load again straight away; every other code
        // is ignored.
        switch (errorCode){
            case 2001 : {
                load();
            }break;
        }
    }

    @Override
    public void show(String placement){
        super.show(placement);
        facebookInterstitial.show();
    }

    @Override
    public void resume(TMEInterstitialCallbacks interstitialCallbacks, Activity del){
        super.resume(interstitialCallbacks,del);
        facebookInterstitial.setAdListener(facebookListener);
    }

    @Override
    public void destroy(){
        super.destroy();
        // The SDK ad is destroyed before its listener is cleared, and both references are then set
        // to null.
        facebookInterstitial.destroy();
        facebookInterstitial.setAdListener(null);
        facebookListener = null;
        facebookInterstitial = null;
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
            // While paused the failure stays in lastError; it is cleared once it has been passed
            // to adFailed.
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
            }else{
                adLoaded();
            }
        }
        @Override
        public void onAdClicked(Ad ad) {
            adClicked();
        }

    };
}
