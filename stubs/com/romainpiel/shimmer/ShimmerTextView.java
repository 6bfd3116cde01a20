// Stand-in for Shimmer's ShimmerTextView (com.romainpiel.shimmer): a TextView whose text Shimmer sweeps a highlight across.
package com.romainpiel.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShimmerTextView extends TextView {

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
