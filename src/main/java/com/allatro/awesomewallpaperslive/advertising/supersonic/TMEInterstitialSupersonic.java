package com.allatro.awesomewallpaperslive.advertising.supersonic;

import android.app.Activity;
import android.util.Log;

import com.allatro.awesomewallpaperslive.advertising.AdvertisingConsts;
import com.allatro.awesomewallpaperslive.advertising.AdvertisingError;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitial;
import com.allatro.awesomewallpaperslive.advertising.TMEInterstitialCallbacks;
import com.supersonic.mediationsdk.integration.IntegrationHelper;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

/**
 * Wraps the Supersonic mediation SDK as a TMEInterstitial; SDK callbacks arrive through one
 * listener and are held back while paused.
 */
public class TMEInterstitialSupersonic extends TMEInterstitial {

    /**
     * Set only by onInterstitialInitSuccess; until then load() just records the request.
     */
    boolean initialized = false;

    /**
     * Remembers a load() that came before init finished, so it can run once init succeeds or on
     * resume.
     */
    boolean shouldStartLoading = false;

    public TMEInterstitialSupersonic(int id, TMEInterstitialCallbacks delegate, Activity pActivity, String appKey, String userId){
        super(AdvertisingConsts.ADS_SUPERSONIC_NAME, id, delegate, pActivity);

        // The factory hands back a shared SDK instance, so the listener set here replaces any
        // earlier one.
        mSupersonicInstance = SupersonicFactory.getInstance();

        mSupersonicInstance.setInterstitialListener(mInterstitialListener);

        // With no activity the SDK is never initialized, so initialized stays false and load()
        // only sets shouldStartLoading.
        if(pActivity != null) {
            // call init
            mSupersonicInstance.initInterstitial(pActivity, appKey, userId);

            IntegrationHelper.validateIntegration(pActivity);
        }
    }

    private InterstitialListener mInterstitialListener = new InterstitialListener() {
        /**
         * Invoked when Interstitial Ad is ready to be shown after load function was
         * called.
         */
        public void onInterstitialReady() {
            // While paused the outcome is stored in mStateInPause instead of reaching the
            // delegate.
            if (mPaused) {
                mStateInPause = StateInPause.ad_loaded;
            } else {
                adLoaded();
            }
        }

        /**
         * invoked when there is no Interstitial Ad available after calling load function.
         *
         * @param error - The reason for the error
         */
        public void onInterstitialLoadFailed(SupersonicError error) {
            // The error is kept when paused so it can be reported later; when not paused it is
            // delivered at once and cleared.
            lastError = new AdvertisingError(error.getErrorCode(), error.getErrorMessage());
            if (mPaused) {
                mStateInPause = StateInPause.ad_failed;
            } else {
                adFailed(lastError);
                lastError = null;
            }
        }

        //Invoked when Interstitial Ad Action started
        public void onInterstitialOpen() {
        }

        /*
         * invoked when the Interstitial Ad closed after open and
         * returned to the application.
         */
        public void onInterstitialClose() {
            if (mPaused) {
                mStateInPause = StateInPause.ad_closed;
            } else {
                adClosed();
            }
        }

        /**
         * Invoked right before the Interstitial screen is about to open.
         */
        public void onInterstitialShowSuccess() {
        }

        /**
         * invoked when the ad fails to show.
         *
         * @param error - The reason for the error
         */
        public void onInterstitialShowFailed(SupersonicError error) {
        }

        /**
         * called before internal app will open due to interstitial ad.
         */
        public void onInterstitialClick() {
            adClicked();
        }

        /**
         * Called after the interstitial initialization hasn't succeeded.
         * @param error  An object which represents the occurred error.
         */
        @Override
        public void onInterstitialInitFailed(SupersonicError error) {

        }

        /**
         * Called after the interstitial initialization has succeeded.
         */
        @Override
        public void onInterstitialInitSuccess() {
            // A load requested before init is started here.
            initialized = true;
            if(shouldStartLoading) {
                load();
            }
        }
    };

    private Supersonic mSupersonicInstance;  //keeps a reference to SupersonicsInstance

    @Override
    public void load(){
        // Logs whether a delegate is present followed by the initialized flag, e.g. "truefalse".
        Log.d("HALVARD", "Start loading " + (mDelegate != null) + initialized);
        // Before init the request is deferred; after init it runs only with a delegate, and
        // without one shouldStartLoading keeps its old value.
        if(initialized) {
            if (mDelegate != null) {
                shouldStartLoading = false;
                mSupersonicInstance.loadInterstitial();
            }
        }else{
            shouldStartLoading = true;
        }
    }

    @Override
    public void show(String placement){
        super.show(placement);
        // Showing is skipped if no ad is ready; the base show() has already run either way.
        if (mSupersonicInstance.isInterstitialReady())    //verify that the Interstitial is ready to be shown
        {
            mSupersonicInstance.showInterstitial(placement);
        }
    }

    @Override
    public void pause(){
        super.pause();

        // The SDK pause call is given the delegate, so it is skipped when no delegate is set.
        if(mSupersonicInstance != null && mDelegate != null) {
            mSupersonicInstance.onPause(mDelegate);
        }
    }

    @Override
    public void resume (TMEInterstitialCallbacks delegate, Activity ctxt){
        super.resume(delegate, ctxt);

        if(mSupersonicInstance != null  &&  ctxt != null) {
            mSupersonicInstance.onResume(ctxt);
        }

        // Replays a deferred load after resuming, once init has succeeded.
        if(shouldStartLoading && initialized){
            load();
        }
    }

    @Override
    public void destroy(){
        // After this the instance is null, so a later show() would throw.
        super.destroy();

        // clear memory
        mSupersonicInstance.setInterstitialListener(null);
        mInterstitialListener = null;
        mSupersonicInstance = null;
    }

}
