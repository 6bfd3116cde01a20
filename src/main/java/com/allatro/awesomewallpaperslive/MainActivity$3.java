package com.allatro.awesomewallpaperslive;

import android.view.View;

/**
 * Click handler that starts the reward video.
 */
class MainActivity$3 implements View.OnClickListener {
        final MainActivity activity;

        MainActivity$3(MainActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            activity.mSupersonic.showRewardedVideo("HyperpushRewardVideo");
            // Cleared so the loader's dismiss handler does not also show the "open" interstitial.
            activity.rewardingProcessEnabled = false;
        }
    }
