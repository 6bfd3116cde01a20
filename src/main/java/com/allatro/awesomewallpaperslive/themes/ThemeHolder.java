/*
 * Holds one theme card: loadTheme fills its title, bottom color and preview image from a
 * HyperpushItemData, and keeps the item's res value as a package id. When the host is a
 * ThemesActivity, tapping the card opens that package in a market app. If no app handles market
 * links, it falls back to the Play Store web page, then asks the activity for an interstitial.
 */
package com.allatro.awesomewallpaperslive.themes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.advertising.TMEActivityStateConsts;
import com.allatro.awesomewallpaperslive.hyperpush.HyperpushItemData;
import com.squareup.picasso.Picasso;

public class ThemeHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    RelativeLayout bottomLayout;
    // Views
    CardView cardView;
    private ImageView themeImage;
    private TextView themeText;
    private String themeTitle;
    /**
     * Package id of the bound item. loadTheme sets it and the click listener reads it at tap time,
     * so a rebound holder opens its new item.
     */
    String themeURL;
    Activity themesActivity;

    public ThemeHolder(View itemView, Activity themesActivity) {
        super(itemView);

        this.themesActivity = themesActivity;
        mContext = themesActivity.getApplicationContext();

        bottomLayout = (RelativeLayout) itemView.findViewById(R.id.Rlayout);
        cardView = (CardView) itemView.findViewById(R.id.card_view);
        themeImage = (ImageView) itemView.findViewById(R.id.theme_thumbnail);
        themeText = (TextView) itemView.findViewById(R.id.theme_title);


        // Handle click event on both title and cover image
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click event for entire list row
                if (ThemeHolder.this.themesActivity instanceof ThemesActivity) {
                    // The interstitial request follows either launch. If the web fallback also
                    // finds no activity, that exception escapes and no interstitial is requested.
                    try {
                        ThemeHolder.this.themesActivity.startActivity(buildMarketIntent(themeURL));
                    } catch (ActivityNotFoundException e) {
                        // No app takes market links: the store page on the web.
                        ThemeHolder.this.themesActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + themeURL)));
                    }
                    ((ThemesActivity) ThemeHolder.this.themesActivity).displayInterstitial(TMEActivityStateConsts.ACTION_CLICK_THEME);
                }
            }
        };

        cardView.setOnClickListener(clickListener);

    }

    final Intent buildMarketIntent(String packageName) {
        try {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
        } catch(ActivityNotFoundException e) {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    public void loadTheme(HyperpushItemData item) {
        Log.d("ImageHolder", item.preview);

        // Cleared first so no part of the previous theme's image stays shown while the new request
        // is pending.
        themeImage.setImageBitmap(null);
        themeURL = item.res;
        themeText.setText(item.name);

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // unknown ones. When color is null, a reused holder keeps its previous background.
        if(item.color != null)
            bottomLayout.setBackgroundColor(Color.parseColor(item.color));

        // The placeholder shows while loading and the error drawable on failure; fit waits for the
        // view's measured size and centerCrop fills it, cropping the excess.
        Picasso.with(mContext)
                .load(item.preview)
                .config(Bitmap.Config.RGB_565) // use less memory
                .placeholder(R.drawable.placeholder_theme)
                .error(R.drawable.preview_theme)
                .fit()
                .centerCrop()
                .into(themeImage);
    }
}
