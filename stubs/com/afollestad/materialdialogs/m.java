// Stand-in for Material Dialogs' Builder (obfuscated name com.afollestad.materialdialogs.m).
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.res.Resources;

public class m {

    final Context context;
    CharSequence title, content, positiveText, negativeText;
    int positiveColor, negativeColor;
    boolean hasPositiveColor, hasNegativeColor;
    int customLayout;
    boolean wrapInScroll;
    n callback;

    public m(Context context) {
        this.context = context;
    }

    /** Custom view inflated from layoutRes, optionally inside a ScrollView. */
    public m a(int layoutRes, boolean wrapInScroll) {
        this.customLayout = layoutRes;
        this.wrapInScroll = wrapInScroll;
        return this;
    }

    /** Title. */
    public m a(int titleRes) {
        title = context.getText(titleRes);
        return this;
    }

    /** Content text. */
    public m d(int contentRes) {
        content = context.getText(contentRes);
        return this;
    }

    /** Positive button text. */
    public m f(int textRes) {
        positiveText = context.getText(textRes);
        return this;
    }

    /** Positive button colour; only a colour resource is applied. */
    public m g(int colorRes) {
        hasPositiveColor = isColor(colorRes);
        if (hasPositiveColor) {
            positiveColor = context.getResources().getColor(colorRes, context.getTheme());
        }
        return this;
    }

    /** Negative button colour; only a colour resource is applied. */
    public m h(int colorRes) {
        hasNegativeColor = isColor(colorRes);
        if (hasNegativeColor) {
            negativeColor = context.getResources().getColor(colorRes, context.getTheme());
        }
        return this;
    }

    /** Negative button text. */
    public m i(int textRes) {
        negativeText = context.getText(textRes);
        return this;
    }

    /** Button callback. */
    public m a(n callback) {
        this.callback = callback;
        return this;
    }

    /** Builds the dialog. */
    public h b() {
        return new h(this);
    }

    private boolean isColor(int res) {
        try {
            return "color".equals(context.getResources().getResourceTypeName(res));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
