/*
 * Builds the last row of the themes list: an image with a fixed background and picture whose tap
 * passes the host activity to Utils.moreApps.
 */
package com.allatro.awesomewallpaperslive.store;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.Utils;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * The activity is final so the click listener can capture it; nothing is rebound later, so all
     * setup happens here once.
     */
    public FooterViewHolder(View itemView, final Activity activity) {
        super(itemView);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        imageView.setBackgroundResource(R.drawable.themelistbackground);
        imageView.setImageResource(R.drawable.store_more_backup);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.moreApps(activity);
            }
        });
    }
}
