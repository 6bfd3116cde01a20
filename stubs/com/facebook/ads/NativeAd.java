// Plain stand-in for the Facebook Audience Network native ad: placeholder text and solid images, no network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

/** Native ad: loads at once, with placeholder title, body, call to action, social context, icon and cover. */
public class NativeAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final String id = UUID.randomUUID().toString();
    private final Image icon = new Image(0xFF3F51B5, 64, 64);
    private final Image cover = new Image(0xFF9E9E9E, 1200, 628);
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
                listener.onLoggingImpression(this);
            }
        });
    }

    @Override
    public String getId() {
        return id;
    }

    /** Title. */
    public String getAdTitle() {
        return "Sponsored app";
    }

    /** Body. */
    public String getAdBody() {
        return "A placeholder ad.";
    }

    /** Call to action. */
    public String getAdCallToAction() {
        return "Install";
    }

    /** Social context. */
    public String getAdSocialContext() {
        return "Sponsored";
    }

    /** Icon image. */
    public Image getAdIcon() {
        return icon;
    }

    /** Cover image. */
    public Image getAdCoverImage() {
        return cover;
    }

    /** Builds a plain view showing the ad's title and body. */
    public View render(ViewGroup parent, LinearLayout holder) {
        LinearLayout view = new LinearLayout(holder.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(holder.getContext());
        title.setText(getAdTitle());
        TextView body = new TextView(holder.getContext());
        body.setText(getAdBody());
        view.addView(title);
        view.addView(body);
        registerViewForInteraction(view);
        return view;
    }

    /** Registers the view for clicks: a click is logged and reported. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> {
            Log.d("FacebookAds", "native ad clicked: " + placementId);
            if (listener != null) listener.onAdClicked(this);
        });
    }

    /** Shows the image in the view as a solid bitmap of its size. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(image.color);
        view.setImageBitmap(bitmap);
    }

    /** Ad image: a solid colour of a given size. */
    public static class Image {
        final int color;
        private final int width;
        private final int height;

        public Image(int color, int width, int height) {
            this.color = color;
            this.width = width;
            this.height = height;
        }

        /** Width in pixels. */
        public int getWidth() {
            return width;
        }

        /** Height in pixels. */
        public int getHeight() {
            return height;
        }
    }
}
