// Plain stand-in for the Facebook Audience Network media view: shows the placeholder cover, no network.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Media view: shows the native ad's cover image. */
public class MediaView extends ImageView {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setScaleType(ScaleType.FIT_XY);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), this);
    }
}
