// Stand-in for Shimmer's ShimmerButton (com.romainpiel.shimmer): a Button whose text Shimmer sweeps a highlight across.
package com.romainpiel.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ShimmerButton extends Button {

    public ShimmerButton(Context context) {
        super(context);
    }

    public ShimmerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
