package android.support.v7.widget;

import android.view.View;

/**
 * Stands in for the Android support library's RecyclerView.ViewHolder (obfuscated fi): the view of
 * one item.
 */
public abstract class fi {

    public final View itemView;

    public fi(View itemView) {
        this.itemView = itemView;
    }
}
