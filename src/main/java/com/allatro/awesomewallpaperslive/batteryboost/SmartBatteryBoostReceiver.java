/*
 * Listens for the system power connected and disconnected broadcasts. On connect it starts
 * SmartBatteryBoostService101 with a charge status of 0, unless Utils reports that service already
 * running. On disconnect it sends the app-level POWER_DISCONNECTED broadcast, which the service's
 * own receiver answers by stopping itself.
 */
package com.allatro.awesomewallpaperslive.batteryboost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.Utils;

public class SmartBatteryBoostReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts without an action are ignored, because a switch on a null string would throw.
        if (action == null) {
            return;
        }

        switch (action) {

            case Intent.ACTION_POWER_CONNECTED:
                doPowerConnected(context);
                break;
            case Intent.ACTION_POWER_DISCONNECTED:
                doPowerDisConnected(context);
                break;

        }
    }

    private void doPowerConnected(Context context) {
        if (!Utils.isBatteryBoosterRunning(SmartBatteryBoostService101.class.getSimpleName(), context)) {
            Intent intent = new Intent();
            intent.setClass(context, SmartBatteryBoostService101.class);
            // Charge status 0 is the value the service checks in onStartCommand to open the boost
            // activity at once.
            intent.putExtra(BaseConstants.KEY_CHARGE_STATUS, 0);
            context.startService(intent);
        }

    }

    private void doPowerDisConnected(Context context) {

        //STOPPING BOOST SERVICE
        Intent disconnectIntent = new Intent();
        disconnectIntent.setAction(BaseConstants.POWER_DISCONNECTED);
        context.sendBroadcast(disconnectIntent);

    }
}
