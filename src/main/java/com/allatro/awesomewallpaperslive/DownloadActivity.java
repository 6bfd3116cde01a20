/*
 * Fills in both hooks of BaseDownloadActivity: the title shows the DynamicPackageName singleton's
 * name, and activate opens ActivateActivity.
 */
package com.allatro.awesomewallpaperslive;

import android.content.Intent;

import com.allatro.awesomewallpaperslive.util.DynamicPackageName;

public class DownloadActivity extends BaseDownloadActivity {

    @Override
    protected void goToActivateActivity() {
        startActivity(new Intent(this, ActivateActivity.class));
        finish();
    }

    @Override
    protected void changeRequiredAppTitle() {
        requiredApp.setText(DynamicPackageName.getInstance().getName());
    }
}
