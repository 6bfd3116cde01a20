package com.allatro.awesomewallpaperslive.views;

import android.app.AlertDialog;
import android.content.Context;

import com.allatro.awesomewallpaperslive.R;

/**
 * Plain message dialogs shared by the screens.
 */
public class Dialogs {

    public static void showNoInternetConnectionDialog(Context context) {
        show(context, R.string.accept_dialog_no_internet_title, R.string.accept_dialog_no_internet_content);
    }

    /**
     * Explains how to put the wallpapers widget on the home screen.
     */
    public static void showWidgetTutorial(Context context) {
        show(context, R.string.widget_tutorial_title, R.string.widget_tutorial_content);
    }

    private static void show(Context context, int title, int message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
