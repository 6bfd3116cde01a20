// Plain stand-in for the Supersonic mediation SDK: interstitial and rewarded video, no network, no real ads.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

/**
 * The SDK. An interstitial loads at once and, shown, opens and closes; the rewarded video is available
 * once initialised and, shown, plays through to the reward. Events come on the main thread.
 */
public class Supersonic {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialListener interstitialListener;
    private RewardedVideoListener videoListener;
    private boolean interstitialReady;
    private boolean videoReady;

    Supersonic() {
    }

    /** Sets the interstitial listener (null clears it). */
    public void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public void initInterstitial(Activity activity, String appKey, String userId) {
        Log.d("Supersonic", "interstitial init " + appKey + " user " + userId);
        handler.post(() -> { if (interstitialListener != null) interstitialListener.onInterstitialInitSuccess(); });
    }

    public void loadInterstitial() {
        // Always reports ready and never calls onInterstitialLoadFailed, unlike the real SDK,
        // whose load can fail.
        handler.post(() -> {
            interstitialReady = true;
            if (interstitialListener != null) interstitialListener.onInterstitialReady();
        });
    }

    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    public void showInterstitial(String placement) {
        Log.d("Supersonic", "interstitial shown: " + placement);
        interstitialReady = false;
        handler.post(() -> { if (interstitialListener != null) interstitialListener.onInterstitialOpen(); });
        handler.post(() -> { if (interstitialListener != null) interstitialListener.onInterstitialShowSuccess(); });
        handler.post(() -> { if (interstitialListener != null) interstitialListener.onInterstitialClose(); });
    }

    /**
     * Empty, as is onResume; the real SDK expects these calls so that it can follow the activity's
     * lifecycle.
     */
    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    /** Sets the rewarded-video listener. */
    public void setRewardedVideoListener(RewardedVideoListener listener) {
        videoListener = listener;
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        Log.d("Supersonic", "rewarded video init " + appKey + " user " + userId);
        handler.post(() -> {
            videoReady = true;
            if (videoListener != null) {
                videoListener.onRewardedVideoInitSuccess();
                videoListener.onVideoAvailabilityChanged(true);
            }
        });
    }

    public void showRewardedVideo(String placement) {
        RewardedVideoListener l = videoListener;
        if (l == null) {
            return;
        }
        if (!videoReady) {
            handler.post(() -> l.onRewardedVideoShowFail(new SupersonicError(509, "no video available")));
            return;
        }
        Log.d("Supersonic", "rewarded video shown: " + placement);
        handler.post(l::onRewardedVideoAdOpened);
        handler.post(l::onVideoStart);
        handler.post(l::onVideoEnd);
        // The reward is fixed at 1 "reward" here, while the real SDK takes the reward from the
        // placement's settings.
        handler.post(() -> l.onRewardedVideoAdRewarded(new Placement(placement, "reward", 1)));
        handler.post(l::onRewardedVideoAdClosed);
    }
}
