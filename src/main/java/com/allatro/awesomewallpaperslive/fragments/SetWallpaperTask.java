/*
 * Applies the bitmap stored in the preview fragment's setBitmap as the system wallpaper off the UI
 * thread. Then, if the fragment is still attached, it stops the progress spinner, toasts the
 * outcome and asks MainActivity to show an interstitial.
 */
package com.allatro.awesomewallpaperslive.fragments;

import android.app.WallpaperManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.advertising.TMEActivityStateConsts;

import java.io.IOException;

class SetWallpaperTask extends AsyncTask<Void, Void, Void> {

    final WallpapersPreviewFragment fragment;
    /**
     * Set only when setBitmap throws IOException, so if the activity is gone and nothing is
     * applied, it stays false.
     */
    private boolean failed;

    SetWallpaperTask(WallpapersPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (fragment.getActivity() != null) {
            WallpaperManager manager = WallpaperManager.getInstance(fragment.getActivity());
            try {
                manager.setBitmap(fragment.setBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The load and apply can outlast the fragment, so UI work is skipped once it is detached.
        if (fragment.isAdded()) {
            fragment.stopIndeterminate();

            Toast.makeText(fragment.getActivity(), fragment.getString(failed ? R.string.text_wallpaper_not_set : R.string.text_wallpaper_set), Toast.LENGTH_SHORT).show();

            ((MainActivity)fragment.getActivity()).displayInterstitial(TMEActivityStateConsts.ACTION_BTN_APPLYWP);
        }
    }
}
