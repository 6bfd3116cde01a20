/*
 * Same cell behaviour as the wallpaper image holder: a Picasso thumbnail in a square view, and a
 * tap that opens MainActivity's preview fragment with the last full-resolution URL set. loadImage
 * also writes each thumbnail URL to the debug log.
 */
package com.allatro.awesomewallpaperslive.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.views.SquareImageView;
import com.squareup.picasso.Picasso;

public class KeyboardHolder extends RecyclerView.ViewHolder {

    private SquareImageView mImageView;

    private String previewURL;
    /**
     * Looked up when tapped, so setFullResURL on rebind retargets the click.
     */
    String fullResURL;
    private Context mContext;

    public KeyboardHolder(View itemView, final Activity activity) {
        super(itemView);
        mImageView = (SquareImageView) itemView.findViewById(R.id.iv_wallpaper_item);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).swapToFragment(
                        BaseConstants.fragmentType.WALLPAPER_PREVIEW_FRAGMENT, fullResURL, null, -1, -1);
            }
        });

        mContext = activity.getApplicationContext();
    }

    public void loadImage(String previewURL) {
        // Empties the view first so a recycled cell does not flash its old picture.
        mImageView.setImageBitmap(null);
        this.previewURL = previewURL;
        Log.d("ImageHolder", this.previewURL);
        // RGB_565 uses two bytes per pixel against four for ARGB_8888; fit() defers the decode
        // until the square view has a size.
        Picasso.with(mContext).load(this.previewURL)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.live_wallpapers)
                .error(R.drawable.live_wallpapers_placeholder)
                .fit()
                .centerInside()
                .into(mImageView);
    }

    public void setFullResURL(String fullResURL) {
        this.fullResURL = fullResURL;
    }


}
