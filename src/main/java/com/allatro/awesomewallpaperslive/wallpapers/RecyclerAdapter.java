/*
 * Feeds the wallpaper grid: the constructor copies the wallpapers from MainActivity's server
 * response, or from the one stored in shared preferences, and when native ads are loaded splices
 * an ad marker into every ninth slot. A marker entry is told apart only by its thumbnail URL "ad".
 * getItemViewType maps it to AD_VIEW_TYPE and onCreateViewHolder builds the matching holder.
 * onBindViewHolder gives ad holders the manager's next ad and gives image holders their entry's
 * URLs.
 */
package com.allatro.awesomewallpaperslive.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdsManager;
import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.api.response.WallpaperResponse;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<WallpaperResponse> wallpaperResponseList = new ArrayList<>();

    private Context mContext;
    private Activity activity;

    private NativeAdsManager adsManager;

    /**
     * One shared object is inserted at each ad slot; its tmbUrl holds the marker string.
     */
    private WallpaperResponse adWallpaperResponse;
    private String AD = "ad";

    public RecyclerAdapter(Activity activity, NativeAdsManager adsManager) {
        this.mContext = activity.getApplicationContext();
        this.activity = activity;

        this.adsManager = adsManager;
        this.adWallpaperResponse = new WallpaperResponse();
        this.adWallpaperResponse.tmbUrl = AD;

        populateWallpaperList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any view type other than the ad type gets an image cell.
        switch (viewType) {
            case 0:
                View image_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
                viewHolder = new ImageHolder(image_item, activity);
                break;

            case BaseConstants.AD_VIEW_TYPE:
                View native_ad = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_unit, parent, false);
                viewHolder = new NativeAdHolder(native_ad, mContext);
                break;

            default:
                View default_holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
                viewHolder = new ImageHolder(default_holder, activity);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdHolder) {
            NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;
            // The position is not used for ads: each bind pulls whatever ad the manager hands out
            // next.
            nativeAdHolder.loadNativeAd(adsManager.nextNativeAd());
        }

        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.loadImage(wallpaperResponseList.get(position).tmbUrl);
            imageHolder.setFullResURL(wallpaperResponseList.get(position).imgUrl);
        }
    }

    @Override
    public int getItemCount() {
        return wallpaperResponseList == null ? 0 : wallpaperResponseList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return wallpaperResponseList.get(position).tmbUrl.equals(AD) ? BaseConstants.AD_VIEW_TYPE : 0;
    }

    private void populateWallpaperList() {
        ServerResponse serverResponse;

        // The activity's in-memory response wins; the stored one is read only when it returns
        // null.
        if (((MainActivity)activity).getServerResponse() != null) {
            serverResponse = ((MainActivity)activity).getServerResponse();
        } else {
            serverResponse = Utils.readServerResponseFromSharedPref(mContext);
        }

        if (serverResponse != null && serverResponse.wallpapers != null) {
            for (WallpaperResponse wallpaperResponse : serverResponse.wallpapers) {
                wallpaperResponseList.add(wallpaperResponse);
            }

            // Checked once, at construction; ads that finish loading later add no slots.
            if(adsManager != null && adsManager.isLoaded()) {
                // The bound is the wallpaper count before any insert: with 20 wallpapers, ads go
                // in at 8 then 17, giving 8 images, an ad, 8 images, an ad and 4 images.
                for (int i=8; i<serverResponse.wallpapers.size(); i+=9) {
                    wallpaperResponseList.add(i, adWallpaperResponse);
                }
            }
        }
    }
}
