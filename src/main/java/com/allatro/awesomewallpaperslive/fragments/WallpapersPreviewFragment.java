/*
 * Shows one wallpaper by URL and offers two actions from a floating menu: saving the file and
 * applying it as the wallpaper. Saving checks the storage-write permission and asks for it if
 * needed, then checks the network and starts DownloadTask, which reads FolderName, image_title and
 * progressFAB from this fragment. Applying checks the network, shows an indeterminate spinner on
 * progressFAB and loads the full bitmap through Picasso into mTarget. On success, mTarget stores
 * the bitmap in setBitmap and starts SetWallpaperTask.
 */
package com.allatro.awesomewallpaperslive.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.allatro.awesomewallpaperslive.R;
import com.allatro.awesomewallpaperslive.util.AnalyticsConstants;
import com.allatro.awesomewallpaperslive.util.AnalyticsUtil;
import com.allatro.awesomewallpaperslive.util.Utils;
import com.allatro.awesomewallpaperslive.views.Dialogs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Callback;

import java.io.File;

public class WallpapersPreviewFragment extends Fragment {

    /**
     * Argument key under which the caller passes the image URL.
     */
    public static String URL_CONST = "url";

    FloatingActionMenu wallpaper_fab;
    FloatingActionButton progressFAB;
    ImageView imageView;
    ProgressBar progressBar;
    /**
     * Written on the UI thread by mTarget and read by SetWallpaperTask on its background thread.
     */
    Bitmap setBitmap;
    String image_url = "";
    String image_title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_wallpaper_preview,container, false);

        progressBar = (ProgressBar)view.findViewById(R.id.progressImage);
        imageView = (ImageView)view.findViewById(R.id.wallpaperImage);

        wallpaper_fab = (FloatingActionMenu)view.findViewById(R.id.fab_wallpaper_menu);
        wallpaper_fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {

            }
        });

        // Arguments must be set and carry a URL under URL_CONST, which drives both the preview and
        // the saved file name.
        Bundle args = getArguments();

        // Called after imageView is found, because loadImage skips everything, including storing
        // image_url, while imageView is null.
        loadImage(args.getString(URL_CONST));
        // Copies the characters after the last slash: for ".../walls/sky.jpg" the title becomes
        // "sky.jpg". With no slash, lastIndexOf gives -1, so the whole URL is copied.
        for (int i = image_url.lastIndexOf("/")+1; i < image_url.length(); i++) {
            image_title = image_title + (image_url.charAt(i));
        }

        createAnimation(wallpaper_fab);

        progressFAB = (FloatingActionButton)view.findViewById(R.id.progress_fab);
        // Stays hidden until a download or a wallpaper apply shows it.
        progressFAB.hide(false);

        FloatingActionButton downloadWallpaperButton = (FloatingActionButton)view.findViewById(R.id.wallpaper_fab_download);
        FloatingActionButton setWallpaperButton = (FloatingActionButton)view.findViewById(R.id.wallpaper_fab_apply);

        downloadWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               requestPermission();

            }
        });

        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveNetworkConnection(getActivity())) {
                    startIndeterminate();
                    // The bitmap goes to mTarget rather than a view, so a failed load is handled
                    // in its onBitmapFailed.
                    Picasso.with(getActivity()).load(image_url).placeholder(R.drawable.ic_done).error(R.drawable.ic_default_wallpaper)
                            .into(mTarget);
                    // Closes the menu with animation while loading continues in the background.
                    wallpaper_fab.close(true);
                } else {
                    Dialogs.showNoInternetConnectionDialog(getActivity());
                }
            }
        });

        return view;
    }

    public void loadImage(String url) {
        Log.d("PreviewFragment", "load: " + url);
        if (imageView != null) {
            // Clears the old picture so it is not shown while the new one loads.
            imageView.setImageBitmap(null);
            image_url = url;

            Picasso.with(getActivity())
                    .load(image_url)
                    .error(R.drawable.ic_default_wallpaper)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The spinner is hidden on both outcomes, and on failure the error
                            // drawable is shown instead.
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            Log.d("Picasso", "Error onLoad");
                            progressBar.setVisibility(View.GONE);
                        }
                    });

        }
    }

    /**
     * Builds the menu icon toggle: the icon shrinks from 1.0 to 0.2 in 50 ms, then grows back in
     * 150 ms with overshoot.
     */
    private void createAnimation(FloatingActionMenu fabMenu) {
        final FloatingActionMenu finalFabMenu = fabMenu;

        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(finalFabMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(finalFabMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(finalFabMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(finalFabMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The image is swapped at the start of the grow phase, while the icon is smallest:
                // the download icon when the menu reports opened, the info icon otherwise.
                finalFabMenu.getMenuIconView().setImageResource(finalFabMenu.isOpened() ? R.drawable.ic_action_file_download : R.drawable.ic_action_info);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) makes the grow pair start only once the shrink has ended.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        finalFabMenu.setIconToggleAnimatorSet(set);
    }

    /**
     * Shown while a wallpaper is applied, and undone by SetWallpaperTask or onBitmapFailed.
     */
    final void startIndeterminate() {
        progressFAB.show(false);
        progressFAB.setShowProgressBackground(true);
        progressFAB.setIndeterminate(true);
    }

    final void stopIndeterminate() {
        progressFAB.hide(false);
        progressFAB.setShowProgressBackground(false);
        progressFAB.setIndeterminate(false);
    }

    /**
     * Returns true when the folder under external Pictures already exists or was made, and false
     * only when mkdirs fails. mkdirs also creates any missing parent folders.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/", path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("Directory ", "Problem creating folder");
                ret = false;
            }
        }
        return ret;
    }

    private void proceedDownload() {
        if (Utils.haveNetworkConnection(getActivity())) {
            // The task gets the application context for its wake lock and toasts.
            final DownloadTask downloadTask = new DownloadTask(this, getActivity().getApplicationContext());
            downloadTask.execute(image_url);
            wallpaper_fab.close(true);
        } else {
            Dialogs.showNoInternetConnectionDialog(getActivity());
        }
    }

    /**
     * Method to send analytics screen
     */

    public void customOnResume() {
        if (this.isVisible()) {
            Log.v("screen_log", AnalyticsConstants.ScreensName.WALLPAPER_PREVIEW_SCREEN);
            AnalyticsUtil.getInstance().sendScreen(AnalyticsConstants.ScreensName.WALLPAPER_PREVIEW_SCREEN);
        }
    }

    public void customOnPause() {

    }


    String FolderName;
    /**
     * Request code that links requestPermissions to the matching case in
     * onRequestPermissionsResult.
     */
    final static int Download_permission_id = 101;

    final void requestPermission() {

        // If the permission is already granted, the download starts at once; otherwise the system
        // asks the user and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            proceedDownload();

        } else
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Download_permission_id);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case Download_permission_id:
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {

                    proceedDownload();

                } else {

                    Toast.makeText(getActivity(),R.string.permission_non_denied_download_wallpaper,Toast.LENGTH_LONG).show();
                    wallpaper_fab.close(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept in a field so the target stays strongly referenced while Picasso loads into it.
     */
    Target mTarget = new Target() {
        @Override public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            // The bitmap is stored before the task starts, so the task's background read sees it.
            setBitmap = bitmap;
            new SetWallpaperTask(WallpapersPreviewFragment.this).execute();
        }

        @Override public void onBitmapFailed(Drawable errorDrawable) {
            // The load may finish after the fragment is detached, so UI work is skipped then.
            if (isAdded()) {
                stopIndeterminate();
                Toast.makeText(getActivity(), R.string.text_wallpaper_not_set, Toast.LENGTH_LONG).show();
            }
        }

        @Override public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

}
