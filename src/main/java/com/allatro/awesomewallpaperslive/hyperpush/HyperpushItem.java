package com.allatro.awesomewallpaperslive.hyperpush;

import java.util.List;

/**
 * The hyperpush themes shown by the themes screen; items may be null.
 */
public class HyperpushItem {
    public List<HyperpushItemData> items;
}
