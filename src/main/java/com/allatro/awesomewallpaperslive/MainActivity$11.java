package com.allatro.awesomewallpaperslive;

import com.allatro.awesomewallpaperslive.api.response.ProviderResponse;

import java.util.Comparator;

/**
 * Orders providers by ascending priority start.
 */
class MainActivity$11 implements Comparator<ProviderResponse> {
        final MainActivity activity;

        MainActivity$11(MainActivity activity) {
            this.activity = activity;
        }

        public int compare(ProviderResponse o1, ProviderResponse o2) {
            return o1.priority.start < o2.priority.start ? -1 : (o1.priority.start == o2.priority.start ? 0 : 1);
        }
    }
