package com.allatro.awesomewallpaperslive;

import android.widget.Toast;

import com.allatro.awesomewallpaperslive.util.ApplyUtils;

/**
 * Activate screen opened from the download screen: the download background behind a toolbar and
 * an Apply button.
 */
public class ActivateActivity extends BaseActivateActivity {

    @Override
    public void setImageBackground() {
        blurry.setImageResource(R.drawable.download_foreground);
    }

    /**
     * Applies this app's theme as the main screen does: the required app is checked first (its
     * download prompt shows when missing), then the theme is marked applied and the rate
     * notification posted.
     */
    @Override
    public boolean applyTheme(String pkg) {
        if (!getPackageName().equals(pkg) || !ApplyUtils.checkIfRequiredApp(this, imeManager, true, null)) {
            return false;
        }
        ApplyUtils.notifyIsApplied(this);
        Toast.makeText(this, R.string.theme_activated, Toast.LENGTH_SHORT).show();
        return true;
    }
}
