/*
 * Binds one theme row: loadImage shows the preview via Picasso and makes a tap open the theme
 * preview with the package and full-size images stored by the two setters.
 */
package com.allatro.awesomewallpaperslive.store;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ThemeImageHolder extends RecyclerView.ViewHolder {

    Activity activity;
    String pkg;
    List<String> fullResImages;

    public ThemeImageHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    public void loadImage(String link) {
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);

        // The listener reads pkg and fullResImages at tap time, so setting them after loadImage
        // still works; the activity must be a MainActivity for the cast.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).swapToFragment(BaseConstants.fragmentType.TOP_THEMES_PREVIEW_FRAGMENT, pkg, fullResImages, -1, -1);
            }
        });
        // Clears a recycled row's old picture so it isn't shown while the new one loads.
        imageView.setImageBitmap(null);
        Picasso.with(activity).load(link)
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    public void setFullResImage(List<String> fullResImages) {
        this.fullResImages = fullResImages;
    }

    public void setPackageForTheme(String pkg) {
        this.pkg = pkg;
    }
}
