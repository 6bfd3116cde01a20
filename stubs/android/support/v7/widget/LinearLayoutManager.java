package android.support.v7.widget;

import android.content.Context;

/**
 * Stands in for the Android support library's LinearLayoutManager: one item per row, top to bottom.
 * The stand-in lays out vertical lists only, the only kind the app builds.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
