/*
 * Feeds the themes list: each position below the list size maps to the same index in a list
 * prepared by Utils.newPrt, and one extra last position is the footer. Entries whose preview_image
 * is "ad" become native ad rows filled from the NativeAdsManager, and the rest become theme image
 * rows. getItemViewType picks the row kind, onCreateViewHolder inflates it, and onBindViewHolder
 * fills it from the entry at that position.
 */
package com.allatro.awesomewallpaperslive.store;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdsManager;
import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.api.response.PromotedThemesResponse;
import com.allatro.awesomewallpaperslive.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_CELL = 101;
    public static final int VIEW_TYPE_FOOTER = 102;
    public static final int VIEW_TYPE_AD = 103;

    private List<PromotedThemesResponse> promotedThemesResponses = new ArrayList<>();

    private MainActivity activity;
    private NativeAdsManager nativeAdsManager;

    public ThemesRecyclerAdapter(MainActivity activity, NativeAdsManager nativeAdsManager, List<PromotedThemesResponse> promotedThemesResponses) {
        this.activity = activity;
        this.nativeAdsManager = nativeAdsManager;
        // Runs after activity is assigned because the activity is passed to Utils.newPrt.
        populateThemesList(promotedThemesResponses);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View v;
        if (viewType == VIEW_TYPE_CELL) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_single_layout, parent, false);
            viewHolder = new ThemeImageHolder(v, activity);
        } else if (viewType == VIEW_TYPE_AD) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_ad_layout_facebook, parent, false);
            viewHolder = new ThemeAdHolder(v, activity);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_single_layout, parent, false);
            viewHolder = new FooterViewHolder(v, activity);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThemeImageHolder) {
            ThemeImageHolder imageHolder = (ThemeImageHolder) holder;
            imageHolder.loadImage(promotedThemesResponses.get(position).preview_image);
            imageHolder.setFullResImage(promotedThemesResponses.get(position).screenshots);
            imageHolder.setPackageForTheme(promotedThemesResponses.get(position).package_name);
        } else if (holder instanceof ThemeAdHolder) {
            ThemeAdHolder adHolder = ((ThemeAdHolder) holder);
            // nextNativeAd is called on every bind, not once per position.
            adHolder.setAd(nativeAdsManager.nextNativeAd());
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
        }

    }

    @Override
    public int getItemCount() {
        // One more than the list size for the footer: 5 entries give 6 rows, with the footer at
        // position 5.
        return promotedThemesResponses == null ? 0 : promotedThemesResponses.size() + 1;
    }

    public void refreshImages() {
        Collections.addAll(promotedThemesResponses);
        // Reorders entries in place without notifying the adapter, so rows already on screen keep
        // their content until a notify call.
        Collections.shuffle(promotedThemesResponses);
    }

    private void populateThemesList(List<PromotedThemesResponse> promotedThemesResponses) {
        // The adapter keeps the list returned by Utils.newPrt, not the caller's list.
        this.promotedThemesResponses = Utils.newPrt(activity, promotedThemesResponses, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks the footer position first, since index size is out of range for the list; the ad
        // test compares preview_image exactly, so a null preview_image at that index would throw.
        return position == promotedThemesResponses.size() ? VIEW_TYPE_FOOTER : (promotedThemesResponses.get(position).preview_image.equals("ad") ? VIEW_TYPE_AD : VIEW_TYPE_CELL);
    }
}
