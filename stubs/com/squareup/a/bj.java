// Stand-in for Picasso's Target (obfuscated name com.squareup.a.bj).
package com.squareup.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface bj {
    void onBitmapLoaded(Bitmap bitmap, ar from);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
