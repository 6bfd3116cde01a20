package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the Android support library's SwipeRefreshLayout: a frame around its
 * content that keeps whether it is refreshing.
 */
public class SwipeRefreshLayout extends FrameLayout {

    private boolean refreshing;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
