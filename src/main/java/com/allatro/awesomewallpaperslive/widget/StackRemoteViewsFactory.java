/*
 * Fills a wallpaper list when created, then serves one item view per entry. When offline with a
 * cache, the list comes at once from the settings JSON kept in preferences. Otherwise settings are
 * fetched over the network, and the callback fills the list from the reply or else from the cache.
 * It then broadcasts ON_SUCCESS_ACTION to the widget class chosen by the sender code in the
 * service intent. Each item view is a blocking Picasso load of the thumbnail plus a fill-in intent
 * carrying the position and full-resolution URL for the widget's tap template.
 */
package com.allatro.awesomewallpaperslive.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.api.NetService;
import com.allatro.awesomewallpaperslive.api.request.SettingsRequest;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.api.response.WallpaperResponse;
import com.allatro.awesomewallpaperslive.util.AnalyticsConstants;
import com.allatro.awesomewallpaperslive.util.AnalyticsUtil;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.Global;
import com.allatro.awesomewallpaperslive.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Supplies the wallpaper item views for the widgets
 **/
class StackRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Synchronized, as the callback adds to it while the host may be reading it.
     */
    List<WallpaperResponse> wallpaperResponses = Collections.synchronizedList(new ArrayList<WallpaperResponse>());
    SharedPreferences sharedPreferences;

    private Context mContext;
    private int appWidgetId;
    private int senderInfo;

    public StackRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // 1 means the flipper widget and 2 the stack widget in updateOnSuccess; the default 101
        // matches neither, so no success broadcast is sent.
        senderInfo = intent.getIntExtra(BaseConstants.SENDER_INFORMATION, 101);
    }

    @Override
    public void onCreate() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean isSettingsJsonAvailable = sharedPreferences.getBoolean(BaseConstants.IS_SETTINGS_JSON_AVAILABLE, false);

        // widget create analytics event
        Log.v("widget_log", AnalyticsConstants.Categories.WALLPAPERS_WIDGET_CREATE);
        AnalyticsUtil.getInstance().sendEvent(AnalyticsConstants.Categories.WALLPAPERS_WIDGET_CREATE, AnalyticsConstants.Actions.SHOW, AnalyticsConstants.Labels.WIDGETS_SCREEN);

        // Stored JSON is used at once only when offline and a cache exists; otherwise the settings
        // are fetched and the list fills in asynchronously, from the cache if the fetch fails.
        if (!Utils.haveNetworkConnection(mContext) && isSettingsJsonAvailable) {
            // This path sends no success broadcast; the list is ready before the host first asks
            // for the count.
            loadFromJson();
        } else {
            loadSettingsConfig(mContext);
        }
    }

    /**
     * Nothing reloads here: the list keeps what onCreate's path added, and after this returns the
     * host reads getCount and getViewAt again.
     */
    @Override
    public void onDataSetChanged() {

    }

    @Override
    public void onDestroy() {
        if (wallpaperResponses != null) {
            // After this, getViewAt returns a bare item layout.
            wallpaperResponses = null;
        }

        // widget delete analytics event
        Log.v("widget_log", AnalyticsConstants.Categories.WALLPAPERS_WIDGET_DELETE);
        AnalyticsUtil.getInstance().sendEvent(AnalyticsConstants.Categories.WALLPAPERS_WIDGET_DELETE, AnalyticsConstants.Actions.SHOW, AnalyticsConstants.Labels.WIDGETS_SCREEN);
    }

    @Override
    public int getCount() {
        return wallpaperResponses.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv = null;

        if (wallpaperResponses != null) {
            rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_item);
            Bitmap widgetImage = null;
            try {
                // Picasso's get() loads synchronously; on an IOException the bitmap stays null and
                // the item is drawn with no image.
                widgetImage = Picasso.with(mContext).load(wallpaperResponses.get(position).tmbUrl).get();
            } catch (IOException e) {
                e.printStackTrace();
            }

            rv.setImageViewBitmap(R.id.widgetItem, widgetImage);

            // These extras are merged into the flipper's tap template, so the TOUCH_ACTION
            // broadcast carries this item's position and full-resolution URL.
            Bundle extras = new Bundle();
            extras.putInt(BaseConstants.EXTRA_ITEM, position);
            extras.putString(BaseConstants.WALLPAPER_FULL_RES, wallpaperResponses.get(position).imgUrl);

            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);

            rv.setOnClickFillInIntent(R.id.widgetItem, fillInIntent);

        } else {
            rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_item);
        }

        return rv;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids and are declared stable.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Both outcomes end in updateOnSuccess, so the widget is told to reload whether the fetch
     * worked or not.
     */
    Callback<ServerResponse> mCallback = new Callback<ServerResponse>() {
        @Override
        public void success(ServerResponse serverResponse, Response response) {
            for (WallpaperResponse wallpaperResponse :
                    serverResponse.wallpapers) {
                // Appends to what is already there; nothing clears the list first.
                wallpaperResponses.add(wallpaperResponse);
            }

            Gson gson = new GsonBuilder().create();
            String jsonString = gson.toJson(serverResponse);
            // The JSON and the flag let a later onCreate without a network take the cache path.
            sharedPreferences.edit().putString("settings_json", jsonString).commit();
            sharedPreferences.edit().putBoolean(BaseConstants.IS_SETTINGS_JSON_AVAILABLE, true).commit();

            updateOnSuccess();
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // The settings stored by an earlier fetch, when there are any.
            loadFromJson();
            updateOnSuccess();
        }
    };

    private void loadSettingsConfig(Context context) {
        // Runs before the request is built.
        Global.initCoreConfig();

        SettingsRequest settingsRequest = Global.buildSettingsRequest(context);
        // Each field of the request goes to the call as its own argument, in this order, and the
        // reply arrives in mCallback.
        NetService.getRestApi("cdn", context).getSettings(
                settingsRequest.tv,
                settingsRequest.t,
                settingsRequest.l,
                settingsRequest.c,
                settingsRequest.cr,
                settingsRequest.e,
                settingsRequest.ds,
                settingsRequest.dst,
                settingsRequest.s,
                settingsRequest.p,
                settingsRequest.sv,
                mCallback);
    }

    private void loadFromJson() {
        ServerResponse tempServerResponse = Utils.readServerResponseFromSharedPref(mContext);
        // A missing cache, or one with no wallpapers, leaves the list as it was.
        if (tempServerResponse != null && tempServerResponse.wallpapers != null) {
            for (WallpaperResponse wallpaperResponse :
                    tempServerResponse.wallpapers) {
                wallpaperResponses.add(wallpaperResponse);
            }
        }
    }

    final void updateOnSuccess() {
        // Only sender codes 1 and 2 produce a broadcast, each carrying the widget id under
        // EXTRA_ITEM, which FlipperWallpapersWidget reads to refresh that widget's list.
        switch (senderInfo) {
            case 1:
                Intent flipperIntent = new Intent(mContext, FlipperWallpapersWidget.class);
                flipperIntent.setAction(BaseConstants.ON_SUCCESS_ACTION);
                flipperIntent.putExtra(BaseConstants.EXTRA_ITEM, appWidgetId);
                mContext.sendBroadcast(flipperIntent);
                break;

            case 2:
                Intent stackIntent = new Intent(mContext, StackWallpapersWidget.class);
                stackIntent.setAction(BaseConstants.ON_SUCCESS_ACTION);
                stackIntent.putExtra(BaseConstants.EXTRA_ITEM, appWidgetId);
                mContext.sendBroadcast(stackIntent);
                break;
        }
    }
}
