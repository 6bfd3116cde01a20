/*
 * Widget base class that runs a subclass hook before each of the framework's onReceive and
 * onUpdate.
 */
package com.allatro.awesomewallpaperslive.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Base widget class
 **/
public abstract class BaseWallpapersWidget extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Running the hook first means that for an update broadcast customOnReceive sees it before
        // super.onReceive dispatches to onUpdate and so to customOnUpdate.
        customOnReceive(context, intent);
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        customOnUpdate(context, appWidgetManager, appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    protected abstract void customOnReceive(Context context, Intent intent);

    protected abstract void customOnUpdate(Context context,
                                           AppWidgetManager appWidgetManager, int[] appWidgetIds);
}
