// Plain stand-in for the Google+ "+1" button: an empty view, no sign-in.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The +1 button: a plain view. */
public class PlusOneButton extends View {
    public PlusOneButton(Context context) {
        super(context);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
