/*
 * A sticker-list fragment whose only behaviour is sending its analytics screen name when asked to
 * resume while visible.
 */
package com.allatro.awesomewallpaperslive.fragments;

import android.support.v4.app.Fragment;

import com.allatro.awesomewallpaperslive.util.AnalyticsConstants;
import com.allatro.awesomewallpaperslive.util.AnalyticsUtil;

public class StickersListFragment extends Fragment {

    /**
     * Method to send analytics screen
     */
    public void customOnResume() {
        if (this.isVisible()) {
            AnalyticsUtil.getInstance().sendScreen(AnalyticsConstants.ScreensName.STICKERS_LIST_FRAGMENT_SCREEN);
        }
    }
}
