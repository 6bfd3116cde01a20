/*
 * Adapts an AdMob InterstitialAd to the app's TMEInterstitial lifecycle. The constructor builds
 * the ad from the activity's application context and attaches one listener. load marks the state
 * loading and requests an ad, and show runs the base class before displaying the ad. Each listener
 * event checks mPaused: while paused it only records the event in mStateInPause, and otherwise it
 * calls the matching base-class hook. resume reattaches the listener, and destroy detaches it and
 * drops both objects.
 */
package com.allatro.awesomewallpaperslive.advertising.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.allatro.awesomewallpaperslive.advertising.AdvertisingConsts;
import com.allatro.awesomewallpaperslive.advertising.AdvertisingError;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitial;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitialCallbacks;

public class TMEInterstitialAdmob extends TMEInterstitial {

    //Admob
    private InterstitialAd admobInterstitial;
    /**
     * One listener instance serves both construction and resume. Each paused event overwrites
     * mStateInPause, so only the latest of loaded, closed or failed is kept.
     */
    private AdListener admobListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            if (mPaused) {
                mStateInPause = StateInPause.ad_loaded;
            } else {
                adLoaded();
            }
        }

        @Override
        public void onAdOpened() {   }

        @Override
        public void onAdClosed() {
            if (mPaused) {
                mStateInPause = StateInPause.ad_closed;
            } else {
                adClosed();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (mPaused) {
                mStateInPause = StateInPause.ad_failed;
            } else {
                adFailed(new AdvertisingError(errorCode,"some admob error"));
            }

        }

        // Leaving the app from the ad is reported as a click, whether or not the ad is paused.
        @Override
        public void onAdLeftApplication() {
            adClicked();
        }
    };


    public TMEInterstitialAdmob(int poolIndex,TMEInterstitialCallbacks interstitialCallbacks,Activity del,String adUnit){
        super(AdvertisingConsts.ADS_ADMOB_NAME, poolIndex,interstitialCallbacks,del);
        // With a null activity no ad is built, and a later load then lands in the catch and sets
        // the state to invalid.
        if (del != null){
            admobInterstitial = new InterstitialAd(del.getApplicationContext());
            admobInterstitial.setAdUnitId(adUnit);
            admobInterstitial.setAdListener(admobListener);
        }
    }

    @Override
    public void load(){
        try {
            mState = States.loading;
            admobInterstitial.loadAd(AdmobUtils.newReq());
        } catch (Exception e) {
            mState = States.invalid;
        }
    }

    @Override
    public void handleAdFailedErrorCode(int errorCode) {

    }

    @Override
    public void show(String placement){
        super.show(placement);
        admobInterstitial.show();
    }

    @Override
    public void resume(TMEInterstitialCallbacks interstitialCallbacks, Activity del){
        super.resume(interstitialCallbacks,del);
        try{
            admobInterstitial.setAdListener(admobListener);
        }catch(Exception ignored){}
    }

    @Override
    public void destroy(){
        super.destroy();
        if ( admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
            admobListener = null;
            admobInterstitial = null;
        }
    }
}
