package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the Android support library's SwipeRefreshLayout (obfuscated at): a frame around its
 * content that keeps whether it is refreshing.
 */
public class at extends FrameLayout {

    private boolean refreshing;

    public at(Context context) {
        super(context);
    }

    public at(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
