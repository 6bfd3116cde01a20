package com.allatro.awesomewallpaperslive;

import android.content.DialogInterface;

/**
 * Dismiss listener for the loading screen.
 */
class MainActivity$9 implements DialogInterface.OnDismissListener {
        final MainActivity activity;

        MainActivity$9(MainActivity activity) {
            this.activity = activity;
        }

        public void onDismiss(DialogInterface dialog) {
            // Runs only the first time the loader closes.
            if (!activity.isLoaderDismissed) {
                // the loader screen was dismissed
                if (!activity.rewardingProcessEnabled || activity.skipVideoReward) {
                    // the video reward was skipped or will not be shown
                    activity.displayInterstitial("open");
                    activity.isLoaderDismissed = true;
                }
            }
        }
    }
