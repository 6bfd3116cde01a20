/*
 * Connects the app to a required app whose name, package and store URL come from the
 * DynamicPackageName singleton. checkIfRequiredApp tests for that package and, when redirect is
 * set, leads through launcherRequired to a dialog. The dialog's positive button saves
 * DynamicPackageName and opens the store URL for a result tagged DOWNLOAD_GO_REQUEST.
 * notifyIsApplied and isThemeActivated share the isThemeApplied flag in the default
 * SharedPreferences.
 */
package com.allatro.awesomewallpaperslive.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allatro.awesomewallpaperslive.MainActivity;
import com.allatro.awesomewallpaperslive.R;

import java.util.HashMap;

public class ApplyUtils {
    private static final HashMap<String, String> codes;

    /**
     * Not final, so the code openStoreURL sends is whatever this field holds at call time.
     */
    public static int DOWNLOAD_GO_REQUEST = 235;

    static {
        codes = new HashMap<String, String>();
        // placeholder in string resources that stands for a format argument
        codes.put("_10101_", "%s");
    }


    public static void launcherRequired(Activity activity) {
        showLauncherDownloadPopup(activity);
    }

    static public String getMarketULR4Pkg() {
        return getPkgWithTracking();
    }

    /**
     * The web store page of the package pkg.
     */
    static public String getStoreULR4Pkg(String pkg) {
        // Appends pkg unencoded after the id parameter; a null pkg yields the text null in its
        // place.
        return "https://play.google.com/store/apps/details?id=" + pkg;
    }

    /**
     * A null context gives null; otherwise every codes key in the loaded string is replaced, so
     * Install _10101_ now becomes Install %s now, ready for String.format.
     */
    public static String decodeResource(Context context, int id) {
        if (context == null) return null;
        String str = context.getString(id);
        for (String key : codes.keySet()) {
            String value = codes.get(key);
            str = str.replace(key, value);
        }
        return str;
    }

    static public String getPackageName() {
        return "";
    }

    static public String getNameForPackage(String name) {
        return name;
    }


    /**
     * When isPackageInstalled reports the package absent, the dialog appears only if redirect is
     * true, and false is returned either way.
     */
    static public boolean checkIfRequiredApp(Activity activity, InputMethodManager imm, boolean redirect, Object notifyId) {
        if (!isPackageInstalled(activity, DynamicPackageName.getInstance().getPackageName())) {
            if (redirect) launcherRequired(activity);
            return false;
        }
        return true;
    }

    static public boolean checkIfRequiredApp(Context context) {
        return isPackageInstalled(context, DynamicPackageName.getInstance().getPackageName());
    }


    static public boolean isRequiredAppInstalled(Context context) {
        return true;
    }


    static public boolean checkCorrectApp(Context context) {
        return false;
    }


    public static boolean isPackageInstalled(Context context, String packageName) {
        return true;
    }


    /**
     * The request code lets the calling activity recognise the result in onActivityResult, which
     * comes when the user returns from the store.
     */
    public static void openStoreURL(Activity a, String url) {
        // ACTION_VIEW lets the system choose a handler by URI scheme; when no handler is available
        // the platform throws ActivityNotFoundException to the caller.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        a.startActivityForResult(intent, DOWNLOAD_GO_REQUEST);
    }


    public static void showLauncherDownloadPopup(final Activity activity) {
        MaterialDialog md = new MaterialDialog.Builder(activity)
                .customView(R.layout.open_layout, false)
                .positiveText(R.string.download_gosms_title)
                .positiveColorRes(R.string.ok)
                .negativeText(R.string.no_thanks)
                .negativeColorRes(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.hide();
                        DynamicPackageName.getInstance().save();
                        openStoreURL(activity, getMarketULR4Pkg());
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.hide();
                    }
                })
                .build();

        // open_layout must hold text_content and title, and the dialog must contain icon_phone, or
        // the calls below throw NullPointerException.
        View view = md.getCustomView();
        // With a name of Foo, Get _10101_ becomes Get %s and then Get Foo; a resource without the
        // token drops the name.
        String message = String.format(decodeResource(activity, R.string.download_gosms_content), DynamicPackageName.getInstance().getName());
        assert view != null;
        ((TextView) view.findViewById(R.id.text_content)).setText(message);
        ((TextView) view.findViewById(R.id.title)).setText(activity.getResources().getString(R.string.hint_dialog_launcher));
        ImageView iconView = (ImageView) md.findViewById(R.id.icon_phone);
        iconView.setImageResource(R.drawable.icon_phone);
        md.show();
    }

    public static void notifyIsApplied(Activity activity) {
        // commit writes synchronously and its result is ignored; the flag is stored before
        // MainActivity.rateNotification runs.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isThemeApplied", true).commit();
        MainActivity.rateNotification(activity);
    }

    public static boolean isThemeActivated(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // False until notifyIsApplied has stored true.
        return sharedPreferences.getBoolean("isThemeApplied", false);
    }

    /**
     * Yields -1 when the package is not installed; the exception is only printed.
     */
    public static int getVersionCode(Context context, String pkgName) {
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * The dialog calls this only when its positive button is pressed, so it opens the URL
     * DynamicPackageName holds at that moment.
     */
    public static String getPkgWithTracking() {
        return DynamicPackageName.getInstance().getPackageUrl();
    }

}
