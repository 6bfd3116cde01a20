package com.allatro.awesomewallpaperslive;

import android.view.View;

/**
 * Decline button that leaves the reward flow.
 */
class MainActivity$4 implements View.OnClickListener {
        final MainActivity activity;

        MainActivity$4(MainActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            activity.rewardingProcessEnabled = false;
            activity.rewardDialog.dismiss();
            // The interstitial replaces the declined reward video.
            activity.displayInterstitial("open");
        }
    }
