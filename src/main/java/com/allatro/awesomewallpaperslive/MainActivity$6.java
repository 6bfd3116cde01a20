package com.allatro.awesomewallpaperslive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts MainActivity in a new task once the required app is installed.
 */
class MainActivity$6 extends BroadcastReceiver {
        final MainActivity activity;

        MainActivity$6(MainActivity activity) {
            this.activity = activity;
        }

        public void onReceive(Context context, Intent bIntent) {
            Intent intent = new Intent(context, MainActivity.class);
            // Clear task together with new task drops the old activity stack before the restart.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Flag read by the new activity to see it was launched from this receiver.
            intent.putExtra("requiredAppIsInstalled", true);
            activity.startActivity(intent);
        }
    }
