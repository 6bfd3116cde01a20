package com.allatro.awesomewallpaperslive;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: Robolectric's own WallpaperManager shadow names an Android 16 class that SDK 35
 * lacks, so this one takes its place and keeps the wallpaper set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {

    public static Bitmap bitmap;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        bitmap = fullImage;
        return 1;
    }
}
