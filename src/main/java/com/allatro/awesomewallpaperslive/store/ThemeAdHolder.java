package com.allatro.awesomewallpaperslive.store;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.AdChoicesView;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.Global;

public class ThemeAdHolder extends RecyclerView.ViewHolder {
    private Activity activity;

    private NativeAd nativeAd;

    private AdChoicesView adChoicesView;

    public ThemeAdHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    public void setAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        inflateAd();
    }

    /**
     * Fills the row's views from nativeAd, so setAd must assign it before this runs.
     */
    private void inflateAd() {
        // Create native UI using the ad metadata.
        LinearLayout adContainer = (LinearLayout) itemView.findViewById(R.id.native_ad_container);
        ImageView nativeAdIcon = (ImageView) itemView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) itemView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = (TextView) itemView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        sponsoredLabel.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        nativeAdTitle.setText(nativeAd.getAdTitle());

        nativeAdBody.setText(nativeAd.getAdBody());

        // Downloading and setting the ad icon.
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

        // Size the media view from the cover image dimensions.
        NativeAd.Image nativeAdImage = nativeAd.getAdCoverImage();
        int imageWidth = nativeAdImage.getWidth();
        int imageHeight = nativeAdImage.getHeight();

        DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();

        int width;
        // The row's width is 0 until it has been laid out, so early binds fall back to the screen
        // width.
        if(itemView.getWidth() > 0){
             width = itemView.getWidth();
        }
        else{
            width = displaymetrics.widthPixels;
        }

        // Keeps the cover image's aspect ratio: a 1200x628 image shown at width 1080 gets height
        // 565.
        int height =(int)( imageHeight * ((double)width/imageWidth));

        // Height is capped at a third of the screen, so a 1920 pixel display allows at most 640.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,
                Math.min(height, displaymetrics.heightPixels / 3));
        nativeAdMedia.setLayoutParams(params);
        nativeAdMedia.setNativeAd(nativeAd);

        // Add the ad choices view, in place of the one a recycled row already holds
        adContainer.removeView(adChoicesView);
        adChoicesView = new AdChoicesView(activity, nativeAd, true);
        // Index 0 places the choices view before the other children of the container.
        adContainer.addView(adChoicesView, 0);

        // A server flag decides whether only the button or the whole row takes clicks.
        if (Global.getServerResponse().disableMainNativeFullClick) {
            // Wire up only the call-to-action button with the native ad
            nativeAd.registerViewForInteraction(nativeAdCallToAction);
        } else {
            // Wire up the View with the native ad, the whole native ad view will be clickable
            nativeAd.registerViewForInteraction(itemView);
        }

    }
}
