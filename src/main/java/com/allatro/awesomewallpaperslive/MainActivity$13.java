package com.allatro.awesomewallpaperslive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allatro.awesomewallpaperslive.util.BaseConstants;

/**
 * Opens the top themes list when the apply button ad is dismissed.
 */
class MainActivity$13 extends BroadcastReceiver {
        final MainActivity activity;

        MainActivity$13(MainActivity activity) {
            this.activity = activity;
        }

        public void onReceive(Context context, Intent intent) {
            // We got notification. Start transition
            boolean launchTopThemesFragment;
            if (intent != null) {
                // A missing extra defaults to true, so any broadcast without it still opens the
                // list.
                launchTopThemesFragment = intent.getBooleanExtra("apply_button_dismiss_ad",true);
                if (launchTopThemesFragment) {
                    activity.swapToFragment(BaseConstants.fragmentType.TOP_THEMES_LIST_FRAGMENT);
                }
            }
        }
    }
