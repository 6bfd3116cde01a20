package com.allatro.awesomewallpaperslive.batteryboost;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.john.waveview.WaveView;

/**
 * Boost screen opened by SmartBatteryBoostService101 while charging: shows the battery level it
 * is given and each level the service broadcasts, and tells the service when it closes.
 */
public class SmartBatteryBoostActivity extends Activity {

    TextView batteryText;
    WaveView waveView;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBattery(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_boost);
        batteryText = (TextView) findViewById(R.id.battery_percentage);
        waveView = (WaveView) findViewById(R.id.battery_wave);
        showBattery(getIntent());
        registerReceiver(batteryReceiver, new IntentFilter(BaseConstants.BATTERY_PERCENTAGE));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The service reopens this screen with CLEAR_TOP, bringing a fresh level.
        super.onNewIntent(intent);
        showBattery(intent);
    }

    final void showBattery(Intent intent) {
        float level = intent.getFloatExtra(BaseConstants.BATTERY_PERCENTAGE, 0);
        batteryText.setText(getString(R.string.battery_level, (int) level));
        waveView.setProgress(level);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(batteryReceiver);
        sendBroadcast(new Intent(BaseConstants.ACTIVITY_DESTROYED));
        super.onDestroy();
    }
}
