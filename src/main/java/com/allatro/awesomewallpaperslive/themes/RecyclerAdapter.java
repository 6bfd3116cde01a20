/*
 * Binds each HyperpushItemData in data.items to an inflated theme_card view wrapped in a
 * ThemeHolder, which fills the card and handles its clicks.
 */
package com.allatro.awesomewallpaperslive.themes;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.hyperpush.HyperpushItem;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private Activity themesActivity;
    HyperpushItem data;

    public RecyclerAdapter(Activity themesActivity, HyperpushItem data) {
        mContext = themesActivity.getApplicationContext();
        this.themesActivity = themesActivity;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme_card, parent, false);
        return new ThemeHolder(v, themesActivity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ThemeHolder) {
            ThemeHolder themeHolder = (ThemeHolder) holder;
            // Reads data.items by position; how many positions exist comes from getItemCount.
            themeHolder.loadTheme(data.items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null items list gives an empty list instead of a failure.
        if(data.items == null)
            return 0;
        return data.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was created for. onCreateViewHolder ignores the type and always builds a
        // ThemeHolder, so the instanceof check in onBindViewHolder always passes.
        return position;
    }
}
