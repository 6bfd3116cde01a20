package com.allatro.awesomewallpaperslive;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the reward dialog.
 */
class MainActivity$5 implements DialogInterface.OnKeyListener {
        final MainActivity activity;

        MainActivity$5(MainActivity activity) {
            this.activity = activity;
        }

        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
            // Back acts like declining the reward: the flow ends and the "open" interstitial
            // shows.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.rewardingProcessEnabled = false;
                activity.rewardDialog.dismiss();
                activity.displayInterstitial("open");
                // Returning true consumes Back so the dialog's own cancel handling does not run as
                // well.
                return true;
            }

            return false;
        }
    }
