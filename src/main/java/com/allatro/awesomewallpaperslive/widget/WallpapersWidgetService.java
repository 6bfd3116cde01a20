/*
 * Supplies the widget's collection views by giving each bound intent, with the application
 * context, to a new StackRemoteViewsFactory.
 */
package com.allatro.awesomewallpaperslive.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WallpapersWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new StackRemoteViewsFactory(this.getApplicationContext(), intent));
    }
}
