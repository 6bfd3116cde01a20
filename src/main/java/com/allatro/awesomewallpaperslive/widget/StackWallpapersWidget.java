package com.allatro.awesomewallpaperslive.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.BaseConstants;

/**
 * Home-screen stack widget that shows wallpapers in a StackView and opens MainActivity on the
 * full-resolution image when an item is tapped.
 */
public class StackWallpapersWidget extends BaseWallpapersWidget {

    private RemoteViews remoteViews;

    /**
     * Method to override to handle specific cases
     */
    @Override
    protected void customOnReceive(Context context, Intent intent) {

        // The same action string is set on the click template in sendTouchIntent, so item taps
        // arrive here with the per-item fill-in extras merged in.
        if (intent.getAction().equals(BaseConstants.TOUCH_ACTION)) {
            int viewIndex = intent.getIntExtra(BaseConstants.EXTRA_ITEM, -1);
            String wallpaperFullResURL = intent.getStringExtra(BaseConstants.WALLPAPER_FULL_RES);

            // Both extras come from the item fill-in intent; -1 is the default for a missing
            // index, so a tap without item data is ignored.
            if (viewIndex != -1 && wallpaperFullResURL != null) {
                Intent clickIntent = new Intent(context, MainActivity.class);
                clickIntent.setAction(BaseConstants.TOUCH_ACTION);
                clickIntent.putExtra(BaseConstants.WALLPAPER_FULL_RES, wallpaperFullResURL);
                // NEW_TASK is required because a receiver context has no activity task; CLEAR_TOP
                // reuses an existing MainActivity instead of stacking another.
                clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(clickIntent);
            }
        }

        if (intent.getAction().equals(BaseConstants.ON_SUCCESS_ACTION)) {
            // Here the widget id travels under the item extra key, defaulting to 0 when absent.
            int appWidgetId = intent.getIntExtra(BaseConstants.EXTRA_ITEM, 0);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            // Makes the collection re-query its factory so the stack shows freshly loaded data.
            widgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stack_view);
        }

    }

    /**
     * Method to override to update in specified cases
     */
    @Override
    protected void customOnUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {

            Intent intent = new Intent(context, WallpapersWidgetService.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    appWidgetId);

            // Tags the service request with its sender; the value 2 is read by the factory.
            intent.putExtra(BaseConstants.SENDER_INFORMATION, 2);
            // When intents are compared, the extras are ignored, so we need to embed the extras
            // into the data so that the extras will not be ignored.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            // remoteViews is a field so sendTouchIntent can attach the template to the same views before
            // they are pushed below.
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_stack_view);

            remoteViews.setRemoteAdapter(R.id.stack_view, intent);

            // Here we setup the a pending intent template. Individuals items of a collection
            // cannot setup their own pending intents, instead, the collection as a whole can
            // setup a pending intent template, and the individual items can set a fillInIntent
            // to create unique behavior on an item to item basis.
            sendTouchIntent(context, appWidgetId);

            // Must come after the adapter and template are set, or the widget is sent without
            // them.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

        }
    }

    private void sendTouchIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, StackWallpapersWidget.class);
        intent.setAction(BaseConstants.TOUCH_ACTION);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Request code 0 and an intent that differs only by extras mean all widgets share one
        // PendingIntent; FLAG_UPDATE_CURRENT replaces its extras with the last widget id.
        PendingIntent touchPendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setPendingIntentTemplate(R.id.stack_view, touchPendingIntent);
    }
}
