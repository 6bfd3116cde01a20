package android.support.v7.widget;

/**
 * Stands in for the Android support library's GridLayoutManager.SpanSizeLookup (obfuscated cz).
 */
public abstract class cz {

    public abstract int getSpanSize(int position);
}
