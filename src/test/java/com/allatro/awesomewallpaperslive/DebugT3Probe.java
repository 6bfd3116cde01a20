package com.allatro.awesomewallpaperslive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.Looper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;

public class DebugT3Probe extends AppTest {
    @Test
    public void probe() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { System.err.println("PROBE got " + i); }
        }, new IntentFilter("probe.x"));
        app.sendBroadcast(new Intent("probe.x"));
        System.err.println("PROBE sent");
        shadowOf(Looper.getMainLooper()).idle();
        System.err.println("PROBE idled");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.err.println("PROBE idledFor");
        try { Thread.sleep(300); } catch (Exception e) {}
        shadowOf(Looper.getMainLooper()).idle();
        System.err.println("PROBE slept " + shadowOf(app).getBroadcastIntents());
        DownloadActivity d = org.robolectric.Robolectric.buildActivity(DownloadActivity.class).setup().get();
        d.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { System.err.println("PROBE act-reg got " + i); }
        }, new IntentFilter(app.getPackageName()));
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { System.err.println("PROBE app-reg got " + i); }
        }, new IntentFilter(app.getPackageName()));
        app.sendBroadcast(new Intent(app.getPackageName()));
        System.err.println("PROBE sent2");
        System.err.println("PROBE queue " + shadowOf(Looper.getMainLooper()).isIdle() + " " + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        shadowOf(Looper.getMainLooper()).idle();
        System.err.println("PROBE dl " + shadowOf(app).getNextStartedActivity() + " " + shadowOf(d).getNextStartedActivity());
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            System.err.println("PROBE w " + w.broadcastReceiver);
            if (w.broadcastReceiver.getClass().getName().contains("Download")) {
                w.broadcastReceiver.onReceive(app, new Intent(app.getPackageName()));
                System.err.println("PROBE direct " + shadowOf(app).getNextStartedActivity()+ shadowOf(app).getNextStartedActivity());
            }
        }
        System.err.println("PROBE pm " + app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_POWER_CONNECTED), 0));
    }
}
