/*
 * Runs the wallpaper widget whose flipper view gets its items from WallpapersWidgetService. Each
 * update builds fresh RemoteViews per widget, binds the remote adapter and applies a pending
 * previous or next step. It also wires the item tap template and both buttons to broadcasts back
 * to this class. customOnReceive handles those broadcasts: a tap starts MainActivity with the
 * item's full-resolution URL, and a button sets a flag and reruns onUpdate for that one widget.
 * The item factory's success broadcast asks the host to reload the list.
 */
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
 * Widget flipping through wallpapers with previous/next buttons
 **/
public class FlipperWallpapersWidget extends BaseWallpapersWidget {

    /**
     * The two flags carry a button press from customOnReceive into the next customOnUpdate, which
     * consumes and clears them.
     */
    private boolean isUpVote;
    private boolean isDownVote;
    /**
     * Set for each widget in customOnUpdate; the send helpers attach their intents to it, so they
     * must run after it is assigned.
     */
    private RemoteViews remoteViews;

    @Override
    protected void customOnReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BaseConstants.TOUCH_ACTION)) {
            int position = intent.getIntExtra(BaseConstants.EXTRA_ITEM, -1);
            final String wallpaperFullResURL = intent.getStringExtra(BaseConstants.WALLPAPER_FULL_RES);

            // The tapped item's position comes from the fill-in intent; with no position or no
            // URL the tap does nothing.
            if(position != -1 && wallpaperFullResURL != null) {
                Intent startActivityIntent = new Intent(context, MainActivity.class);
                startActivityIntent.setAction(BaseConstants.TOUCH_ACTION);
                startActivityIntent.putExtra(BaseConstants.WALLPAPER_FULL_RES, wallpaperFullResURL);
                // CLEAR_TOP brings an existing MainActivity forward, closing activities above it;
                // NEW_TASK is needed to start an activity from a receiver context.
                startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startActivityIntent);
            }
        }

        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (intent.getAction().equals(BaseConstants.UP_VOTE_ACTION)) {
            // For the button broadcasts EXTRA_ITEM holds the widget id, not an item position as in
            // the tap broadcast.
            int appWidgetId = intent.getIntExtra(BaseConstants.EXTRA_ITEM, AppWidgetManager.INVALID_APPWIDGET_ID);
            isUpVote = true;
            onUpdate(context, appWidgetManager, new int[] { appWidgetId });
        }

        if (intent.getAction().equals(BaseConstants.DOWN_VOTE_ACTION)) {
            int appWidgetId = intent.getIntExtra(BaseConstants.EXTRA_ITEM, AppWidgetManager.INVALID_APPWIDGET_ID);
            isDownVote = true;
            onUpdate(context, appWidgetManager, new int[] { appWidgetId });
        }

        if (intent.getAction().equals(BaseConstants.ON_SUCCESS_ACTION)) {
            int appWidgetId = intent.getIntExtra(BaseConstants.EXTRA_ITEM, AppWidgetManager.INVALID_APPWIDGET_ID);
            // Sent by the item factory once its list is filled; the host then asks the factory for
            // the data again.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.flipper);
        }
    }

    @Override
    protected void customOnUpdate(Context context, AppWidgetManager appWidgetManager,
                                  int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, WallpapersWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Sender 1 tells the item factory to answer with a success broadcast to this class.
            intent.putExtra(BaseConstants.SENDER_INFORMATION, 1);
            // The intent's own URI, extras included, becomes its data, so each widget id gives a
            // distinct intent; intent comparison ignores extras, and without this widgets could
            // share one factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            remoteViews = new RemoteViews(context.getPackageName(), R.layout.favorite_widget_1);
            remoteViews.setRemoteAdapter(R.id.flipper, intent);

            // Down goes to the next item and up to the previous; only one step is applied per
            // update, and the flag is cleared after use.
            if(isDownVote) {
                remoteViews.showNext(R.id.flipper);
                isDownVote = false;
            } else if(isUpVote) {
                remoteViews.showPrevious(R.id.flipper);
                isUpVote = false;
            }

            sendTouchIntent(context, appWidgetId);
            sendUpVoteIntent(context, appWidgetId);
            sendDownVoteIntent(context, appWidgetId);

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    private void sendTouchIntent(Context context, int appWidgetId) {
        final Intent touchIntent = new Intent(context, FlipperWallpapersWidget.class);
        touchIntent.setAction(BaseConstants.TOUCH_ACTION);
        touchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // Request code 0 gives every widget the same template; the tap handler reads only the
        // fill-in extras.
        final PendingIntent touchPendingIntent = PendingIntent
                .getBroadcast(context, 0, touchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        remoteViews.setPendingIntentTemplate(R.id.flipper, touchPendingIntent);
    }

    private void sendUpVoteIntent(Context context, int appWidgetId) {
        final Intent actionIntent = new Intent(context, FlipperWallpapersWidget.class);
        actionIntent.setAction(BaseConstants.UP_VOTE_ACTION);
        actionIntent.putExtra(BaseConstants.EXTRA_ITEM, appWidgetId);
        // request code per widget so each widget keeps its own extras
        final PendingIntent actionPendingIntent = PendingIntent
                .getBroadcast(context, appWidgetId, actionIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        // The up action is wired to prev_button and, below, the down action to next_button,
        // matching showPrevious and showNext in customOnUpdate.
        remoteViews.setOnClickPendingIntent(R.id.prev_button, actionPendingIntent);
    }

    private void sendDownVoteIntent(Context context, int appWidgetId) {
        final Intent actionIntent = new Intent(context, FlipperWallpapersWidget.class);
        actionIntent.setAction(BaseConstants.DOWN_VOTE_ACTION);
        actionIntent.putExtra(BaseConstants.EXTRA_ITEM, appWidgetId);
        // request code per widget so each widget keeps its own extras
        final PendingIntent actionPendingIntent = PendingIntent
                .getBroadcast(context, appWidgetId, actionIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        remoteViews.setOnClickPendingIntent(R.id.next_button, actionPendingIntent);
    }


}
