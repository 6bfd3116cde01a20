// Plain stand-in for the Facebook Audience Network AdChoices view: a small label, no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** AdChoices view: a small "AdChoices" label. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(10);
    }
}
