/*
 * onStartCommand reads a stored start time, works out how much of the delay is left and posts one
 * runnable on the service's handler. The runnable shows the notification and then stops the
 * service, and onDestroy drops any post still pending so a stopped service posts nothing. A flag
 * in the default preferences limits the notification to one, even across service restarts.
 */
package com.allatro.awesomewallpaperslive.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.ApplyUtils;
import com.allatro.awesomewallpaperslive.util.BaseConstants;

/**
 * Started when the download screen is left: once the delay since "startActivateNotification" has
 * passed, posts a single "activate the theme" notification unless the theme is already applied.
 */
public class ActivateNotificationService extends Service {

    /**
     * Ten seconds, counted from the stored start time, not from this call.
     */
    public static final long NOTIFICATION_DELAY = 10 * 1000;
    /**
     * A fixed id, so a repeat notify replaces the earlier notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 5585;

    private final Handler handler = new Handler();
    private final Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            showNotification();
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing key falls back to now, which gives zero elapsed time and the full delay.
        long start = PreferenceManager.getDefaultSharedPreferences(this)
                .getLong(BaseConstants.START_ACTIVATE_SERVICE_ELAPSED_TIME, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - start;
        // A later start replaces the pending post, so only one notification can come of it.
        handler.removeCallbacks(notifyRunnable);
        // A start stored 4 s ago posts after 6 s; one stored 15 s ago gives -5 s, clamped by max
        // to run at once.
        handler.postDelayed(notifyRunnable, Math.max(0, NOTIFICATION_DELAY - elapsed));
        return START_NOT_STICKY;
    }

    final void showNotification() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An applied theme returns without setting the flag, so a later run can still notify if
        // the theme is removed again.
        if (ApplyUtils.isThemeActivated(this) || preferences.getBoolean(BaseConstants.IS_FIRST_NOTIFICATION_SHOW, false)) {
            return;
        }
        // Saved synchronously before posting, so the notification counts as shown even if posting
        // fails.
        preferences.edit().putBoolean(BaseConstants.IS_FIRST_NOTIFICATION_SHOW, true).commit();

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_done)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.activate_notification_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(notifyRunnable);
        super.onDestroy();
    }
}
