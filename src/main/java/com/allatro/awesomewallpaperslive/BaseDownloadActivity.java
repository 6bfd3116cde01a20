/*
 * Download screen that sends the user to the store listing of a required app, offers a way on to
 * activation, and may start a notification service when it is left. onCreate inflates the layout,
 * fills the required-app title through an overridable hook, routes three clickable views to
 * onClick and registers a receiver that restarts DownloadActivity in a fresh task when a broadcast
 * whose action is the app's package name arrives. onPause records state in the default shared
 * preferences and may start ActivateNotificationService; onDestroy unregisters the receiver.
 */
package com.allatro.awesomewallpaperslive;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allatro.awesomewallpaperslive.services.ActivateNotificationService;
import com.allatro.awesomewallpaperslive.util.ApplyUtils;
import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.DynamicPackageName;
import com.allatro.awesomewallpaperslive.util.Utils;

public class BaseDownloadActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Extra key the receiver sets to true on the intent that restarts DownloadActivity.
     */
    public static final String REQUIRED_APP_INSTALLED = "requiredAppIsInstalled";
    protected TextView requiredApp;
    /**
     * Kept so onDestroy can unregister the same instance; it stays null if onCreate never reached
     * registerReceivers, which is why onDestroy checks it.
     */
    private BroadcastReceiver installAppReceiver;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download);

        ImageView background = (ImageView) findViewById(R.id.blurry);

        background.setImageResource(R.drawable.download_foreground);

        LinearLayout googlePlay = (LinearLayout) findViewById(R.id.googlePlay);
        LinearLayout activate = (LinearLayout) findViewById(R.id.activate);
        Button download = (Button) findViewById(R.id.download);
        requiredApp = (TextView) findViewById(R.id.requiredApp);

        // Must come after requiredApp is found, since subclasses such as DownloadActivity write
        // into that field; the base version does nothing.
        changeRequiredAppTitle();

        googlePlay.setOnClickListener(this);
        activate.setOnClickListener(this);
        download.setOnClickListener(this);

        initToolbar();

        registerReceivers();
    }

    private void registerReceivers() {
        // The filter matches broadcasts whose action equals this app's package name.
        IntentFilter installIntentFilter = new IntentFilter(getPackageName());
        installAppReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                final Intent i = new Intent(context, DownloadActivity.class);
                // CLEAR_TASK together with NEW_TASK ends the current task's activities before
                // DownloadActivity starts, so the user does not land on an older copy of the
                // screen.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra(REQUIRED_APP_INSTALLED, true);
                startActivity(i);
            }
        };
        registerReceiver(installAppReceiver, installIntentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, not only when the activity finishes.
        activateNotification();
    }

    protected void changeRequiredAppTitle() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_reload) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void goToActivateActivity() {

    }

    final void goToPlayStore() {
        // If the market app cannot handle this link, the required app's page opens on the web.
        String pkg = ApplyUtils.getPkgWithTracking();
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pkg));
            // Restricting the intent to the Play Store app makes startActivity throw
            // ActivityNotFoundException when that app is absent, which sends control to the web
            // fallback; the fallback URL is built from DynamicPackageName, not from the tracked
            // link.
            marketIntent.setPackage("com.android.vending");
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + DynamicPackageName.getInstance().getPackageName())));
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.download);
        setSupportActionBar(toolbar);
    }

    protected void showDialog(){
        new MaterialDialog.Builder(this)
                .title(R.string.download_dialog_content_2)
                .content(R.string.download_app_detail_description)
                .positiveText(R.string.accept_dialog_continue)
                .positiveColorRes(R.color.dialog_positive)
                .negativeText(R.string.download_app_detail_title)
                .negativeColorRes(R.color.dialog_negative)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Only the positive button has a callback, so it alone leads to
                        // goToPlayStore.
                        goToPlayStore();
                    }
                })
                .build()
                .show();
    }

    private void noInternetDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.accept_dialog_no_internet_title)
                .content(R.string.accept_dialog_no_internet_content)
                .positiveText(R.string.accept_dialog_continue)
                .positiveColorRes(R.color.dialog_positive)
                .build()
                .show();
    }

    @Override
    public void onClick(View v) {
        // The network check comes first: with no connection every click, including activate, just
        // shows the dialog and nothing else happens.
        if (!Utils.haveNetworkConnection(this)) {
            noInternetDialog();
        } else if (v != null)
            switch (v.getId()) {
                case R.id.download:
                case R.id.googlePlay:
                    goToPlayStore();
                    break;
                case R.id.activate:
                    // Empty in this class; DownloadActivity overrides it to open ActivateActivity
                    // and finish.
                    goToActivateActivity();
                    break;
            }
    }

    private void activateNotification() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putBoolean(BaseConstants.IS_BACK_IN_APP, false).commit();

        // Defaults to false, so on a fresh install with no stored flag firstTime is true.
        boolean firstTime = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean(BaseConstants.IS_FIRST_NOTIFICATION_SHOW, false);
        boolean active = ApplyUtils.isThemeActivated(this);

        // The service starts only when the theme is not yet activated and the first-notification
        // flag is unset; for example, active == false and no stored flag gives true && true, so
        // the two values below are stored and the service starts.
        if (!active && firstTime) {
            preferences.edit().putBoolean(BaseConstants.IS_GO_KEYBOARD_INSTALLED, ApplyUtils.isRequiredAppInstalled(this)).commit();
            // Stores wall-clock milliseconds from System.currentTimeMillis, not a count of time
            // elapsed since boot.
            preferences.edit().putLong(BaseConstants.START_ACTIVATE_SERVICE_ELAPSED_TIME, System.currentTimeMillis()).commit();
            startService(new Intent(this, ActivateNotificationService.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (installAppReceiver != null)
            unregisterReceiver(installAppReceiver);
    }
}
