/*
 * Runs while the device charges. Each start reads the sticky battery state, opens the boost
 * activity when the start intent carries charge status 0, and registers a receiver for screen
 * on/off and three app broadcasts. That receiver reopens the activity on screen-on if an
 * ACTIVITY_DESTROYED broadcast has set isActivityDestroyed and the device still charges. While
 * charging it otherwise broadcasts the battery level, and it stops the service on
 * POWER_DISCONNECTED or DISABLE_SERVICE. Battery figures come from the sticky
 * ACTION_BATTERY_CHANGED intent, re-read into batteryStatus before each use.
 */
package com.allatro.awesomewallpaperslive.batteryboost;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import com.allatro.awesomewallpaperslive.util.BaseConstants;

public class SmartBatteryBoostService101 extends Service {

    /**
     * Default for a missing charge status extra, so only an explicit 0 opens the activity.
     */
    public static final int STATUS_CHARGE_UNKNOWN = -1;

    private Intent batteryStatus; //To hold battery status
    private BroadcastReceiver mScreenBoostReceiver;

    /**
     * Set when the boost activity reports it was destroyed; the next screen-on while charging
     * clears it and opens the activity again.
     */
    boolean isActivityDestroyed;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getBatteryStatus();
        if (intent != null) {
            int chargeStatus = intent.getIntExtra(BaseConstants.KEY_CHARGE_STATUS, STATUS_CHARGE_UNKNOWN);
            if (chargeStatus == 0) {
                startBoostActivity();//Charging
            }
        }
        registerOnOffReceiver();

        return super.onStartCommand(intent, flags, startId);
    }


    final void startBoostActivity() {

        Intent intent = new Intent();
        // The activity is named by a string built from the package name, so the class must sit at
        // that package plus .batteryboost.SmartBatteryBoostActivity.
        intent.setClassName(getPackageName(), getPackageName() + ".batteryboost.SmartBatteryBoostActivity");

        // NEW_TASK is needed to start an activity from a Service context; CLEAR_TOP clears
        // activities above an existing instance instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(BaseConstants.BATTERY_PERCENTAGE, getBatteryPercentage());

        try {
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerOnOffReceiver() {
        IntentFilter onOffFilter = new IntentFilter();
        onOffFilter.addAction(Intent.ACTION_SCREEN_ON);
        onOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
        onOffFilter.addAction(BaseConstants.ACTIVITY_DESTROYED);
        onOffFilter.addAction(BaseConstants.POWER_DISCONNECTED);
        onOffFilter.addAction(BaseConstants.DISABLE_SERVICE);

        mScreenBoostReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_ON:
                        if (isCharging() && isActivityDestroyed) {
                            isActivityDestroyed = false;
                            startBoostActivity();
                        } else if (isCharging()) {
                            sendBatteryInfo();
                        }
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        break;
                    case BaseConstants.ACTIVITY_DESTROYED:
                        isActivityDestroyed = true;
                        break;
                    case BaseConstants.POWER_DISCONNECTED:
                        stopSelf();
                        break;
                    case BaseConstants.DISABLE_SERVICE:
                        stopSelf();
                        break;
                }
            }
        };
        registerReceiver(mScreenBoostReceiver, onOffFilter);

    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mScreenBoostReceiver);
        super.onDestroy();

    }

    //Battery Boost Helper Methods
    final boolean isCharging() {
        getBatteryStatus();
        // Counts both CHARGING and FULL as charging, so a full battery still on the charger keeps
        // the screen-on behaviour; a null sticky intent gives false.
        return batteryStatus != null &&
                (batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING ||
                        batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL);

    }

    final void sendBatteryInfo() {
        Intent batteryInfo = new Intent(BaseConstants.BATTERY_PERCENTAGE);
        batteryInfo.putExtra(BaseConstants.BATTERY_PERCENTAGE, getBatteryPercentage());
        sendBroadcast(batteryInfo);
    }

    private float getBatteryPercentage() {

        getBatteryStatus();

        if (batteryStatus != null) {
            // Returns the raw EXTRA_LEVEL value (or -1 if absent) as a float, not divided by
            // EXTRA_SCALE; with no sticky intent it returns 0.
            return batteryStatus.getIntExtra(
                    BatteryManager.EXTRA_LEVEL, -1);
        }
        return 0;
    }

    private void getBatteryStatus() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver only returns the current sticky ACTION_BATTERY_CHANGED
        // intent without subscribing, so this is a one-off read.
        batteryStatus = registerReceiver(null, ifilter);
    }

}
