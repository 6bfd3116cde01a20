/*
 * Fills one native ad cell from a Facebook ads NativeAd. Title, body, call-to-action text, icon
 * and cover media are set, and the media view is sized to the cover's aspect ratio, capped at a
 * third of the screen height. The whole cell is then registered for ad clicks.
 */
package com.allatro.awesomewallpaperslive.wallpapers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.AdChoicesView;
import com.allatro.awesomewallpaperslive.R;

public class NativeAdHolder extends RecyclerView.ViewHolder {

    private RelativeLayout adView;
    private AdChoicesView adChoicesView;
    private Context mContext;

    public NativeAdHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        adView = (RelativeLayout) itemView.findViewById(R.id.native_ad_unit);
    }

    public void loadNativeAd(NativeAd nativeAd) {
        // Created only on this holder's first bind, with that bind's ad, and inserted as the
        // cell's first child; later binds keep it.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(mContext, nativeAd, true);
            adView.addView(adChoicesView, 0);
        }

        inflateAd(nativeAd, adView, mContext);
    }

    public void inflateAd(NativeAd nativeAd, View view, Context context) {
        ImageView nativeAdIcon = (ImageView) view.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) view.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) view.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) view.findViewById(R.id.native_ad_media);

        Button nativeAdCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

        NativeAd.Image nativeAdImage = nativeAd.getAdCoverImage();

        int width = nativeAdImage.getWidth();
        int height = nativeAdImage.getHeight();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Before layout the view's width is 0, so the screen width is used instead.
        int actualWidth = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;

        // Height is the cover scaled to the width, capped at a third of the screen: a 1200 by 628
        // cover in a 1080 wide cell gives 565, and on a 1920 high screen the cap of 640 leaves
        // 565.
        nativeAdMedia.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        actualWidth,
                        Math.min(
                                (int) (((double) actualWidth / (double) width) * height),
                                metrics.heightPixels/3)));
        nativeAdMedia.setNativeAd(nativeAd);

        nativeAd.registerViewForInteraction(view);
    }

    public void hideNativeAd() {
        adView.setVisibility(View.GONE);
    }

}
