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
public class ab implements Ad {

    /** Native-ad events. */
    public interface g {
        void onAdClicked(Ad ad);

        void onAdLoaded(Ad ad);

        void onError(Ad ad, c error);

        void onLoggingImpression(Ad ad);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final String id = UUID.randomUUID().toString();
    private final ai icon = new ai(0xFF3F51B5, 64, 64);
    private final ai cover = new ai(0xFF9E9E9E, 1200, 628);
    private g listener;

    public ab(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** Sets the listener. */
    public void a(g listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void b() {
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
    public String g() {
        return "Sponsored app";
    }

    /** Body. */
    public String i() {
        return "A placeholder ad.";
    }

    /** Call to action. */
    public String j() {
        return "Install";
    }

    /** Social context. */
    public String k() {
        return "Sponsored";
    }

    /** Icon image. */
    public ai e() {
        return icon;
    }

    /** Cover image. */
    public ai f() {
        return cover;
    }

    /** Builds a plain view showing the ad's title and body. */
    public View a(ViewGroup parent, LinearLayout holder) {
        LinearLayout view = new LinearLayout(holder.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(holder.getContext());
        title.setText(g());
        TextView body = new TextView(holder.getContext());
        body.setText(i());
        view.addView(title);
        view.addView(body);
        a(view);
        return view;
    }

    /** Registers the view for clicks: a click is logged and reported. */
    public void a(View view) {
        view.setOnClickListener(v -> {
            Log.d("FacebookAds", "native ad clicked: " + placementId);
            if (listener != null) listener.onAdClicked(this);
        });
    }

    /** Shows the image in the view as a solid bitmap of its size. */
    public static void a(ai image, ImageView view) {
        Bitmap bitmap = Bitmap.createBitmap(image.b(), image.c(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(image.color);
        view.setImageBitmap(bitmap);
    }
}
