package com.allatro.awesomewallpaperslive;

import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;

/**
 * Rewarded video listener that records ad state on the activity so the loader dialog knows whether
 * to wait for a reward video.
 */
class MainActivity$1 implements RewardedVideoListener {
        final MainActivity activity;

        MainActivity$1(MainActivity activity) {
            this.activity = activity;
        }

        public void onRewardedVideoInitSuccess() {
            Log.d("Reward","Reward Video Initialized successfully");
        }

        public void onRewardedVideoInitFail(SupersonicError error) {
            // Marks the reward video as skipped, so dismissing the loader goes straight to the
            // "open" interstitial.
            activity.skipVideoReward = true;
        }

        public void onRewardedVideoAdOpened() {
        }

        public void onRewardedVideoAdClosed() {
            Log.d("Reward","Video Closed");
        }

        //show video only if available
        //called when the video availability changed;canShowRewardedVideo() has now a new value
        public void onVideoAvailabilityChanged(boolean available) {
            // Not available turns the reward flow off, and the loader is closed only once the ad
            // provider reports one ad ready.
            if (!available) {
                activity.skipVideoReward = true;
                activity.rewardingProcessEnabled = false;

                if (activity.loadingScreenDialog != null && !activity.isLoaderDismissed && activity.mTMEAdvertising.oneReady()) {
                    activity.loadingScreenDialog.dismiss();
                }
                Log.d("Reward","Video not availale");
            } else {
                //canShowRewardedVideo() just turned true

                if(activity.loadingScreenDialog != null) {
                    // Availability is reported here, so the loader gives way to the reward dialog.
                    activity.loadingScreenDialog.dismiss();
                }

                Log.d("Reward","Video reward in progress");
                activity.showRewardDialog();
            }
        }

        public void onVideoStart() {
        }

        public void onVideoEnd() {

        }

        //called when rewarded video is viewed completely and the reward should be given
        public void onRewardedVideoAdRewarded(Placement placement) {
            // The reward dialog is closed only after a completed view; closing the video alone
            // leaves it up.
            if(activity.rewardDialog != null) {
                activity.rewardDialog.dismiss();
            }
        }

        public void onRewardedVideoShowFail(SupersonicError error) {
        }

    }
