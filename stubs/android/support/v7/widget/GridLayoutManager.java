package android.support.v7.widget;

import android.content.Context;

/**
 * Stands in for the Android support library's GridLayoutManager: rows of spanCount spans; the span
 * size lookup gives each item's width in spans, spanCount being a full-width cell.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;
    private SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    /** Sets the span size lookup. */
    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.lookup = lookup;
        if (view != null) {
            view.requestLayout();
        }
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return lookup == null ? 1 : lookup.getSpanSize(position);
    }

    /** Gives the number of spans each item takes. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
