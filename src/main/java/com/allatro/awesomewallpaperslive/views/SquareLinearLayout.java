package com.allatro.awesomewallpaperslive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The final size is the smaller of the two spec sizes, so in a 1080 by 600 space the
        // layout ends up 600 by 600. An unspecified height, as in a scrolling list, leaves the
        // width.
        int size = width > height && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED ? height : width;

        // The children are laid out in that square.
        int squareSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(squareSpec, squareSpec);

        setMeasuredDimension(size, size);
    }
}
