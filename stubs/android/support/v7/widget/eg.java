package android.support.v7.widget;

import android.view.ViewGroup;

/**
 * Stands in for the Android support library's RecyclerView.Adapter (obfuscated eg): makes and binds
 * the view holders of a RecyclerView's items.
 */
public abstract class eg<VH extends fi> {

    /** The list showing this adapter, rebuilt on notifyDataSetChanged. */
    RecyclerView view;

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public final void notifyDataSetChanged() {
        if (view != null) {
            view.rebuild();
        }
    }
}
