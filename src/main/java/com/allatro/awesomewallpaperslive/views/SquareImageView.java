/*
 * A square ImageView: normal measuring runs first, then the measured width is reused as the
 * height.
 */
package com.allatro.awesomewallpaperslive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height always equals its measured width
 **/
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 360 pixel wide measure gives 360 by 360, whatever the image's shape.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
