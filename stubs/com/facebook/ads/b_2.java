// Plain stand-in for the Facebook Audience Network AdChoices view: a small label, no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** AdChoices view: a small "AdChoices" label. */
public class b_2 extends TextView {
    public b_2(Context context, ab nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(10);
    }
}
