// Stand-in for Material Dialogs' MaterialDialog: a plain
// Dialog with title, content, custom view and positive/negative buttons.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds the whole dialog in the constructor from the builder's fields: a plain vertical
 * LinearLayout padded by 24 dp, holding an optional bold title, content text, custom view (inside
 * a ScrollView when asked) and an end-aligned row of borderless buttons, negative before positive.
 * Either button calls the matching ButtonCallback method, when one is set, and then always
 * dismisses the dialog. A button colour is applied only when the resource's type is color;
 * otherwise the button keeps its default text colour.
 */
public class MaterialDialog extends Dialog {

    private View customView;

    MaterialDialog(final Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (24 * b.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 3);
        if (b.title != null) {
            TextView title = new TextView(b.context);
            title.setText(b.title);
            title.setTextSize(20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(title);
        }
        if (b.content != null) {
            TextView content = new TextView(b.context);
            content.setText(b.content);
            content.setTextSize(16);
            content.setPadding(0, pad / 2, 0, 0);
            root.addView(content);
        }
        if (b.customLayout != 0) {
            customView = LayoutInflater.from(b.context).inflate(b.customLayout, root, false);
            if (b.wrapInScroll) {
                ScrollView scroll = new ScrollView(b.context);
                scroll.addView(customView);
                root.addView(scroll);
            } else {
                root.addView(customView);
            }
        }
        LinearLayout buttons = new LinearLayout(b.context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad / 2, 0, 0);
        if (b.negativeText != null) {
            buttons.addView(button(b, b.negativeText, b.hasNegativeColor, b.negativeColor, false));
        }
        if (b.positiveText != null) {
            buttons.addView(button(b, b.positiveText, b.hasPositiveColor, b.positiveColor, true));
        }
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(final Builder b, CharSequence text, boolean hasColor, int color, final boolean positive) {
        Button button = new Button(b.context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        if (hasColor) {
            button.setTextColor(color);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.callback != null) {
                    if (positive) {
                        b.callback.onPositive(MaterialDialog.this);
                    } else {
                        b.callback.onNegative(MaterialDialog.this);
                    }
                }
                dismiss();
            }
        });
        return button;
    }

    /** The custom view set on the builder, or null. */
    public View getCustomView() {
        return customView;
    }

    /** Builds a dialog. */
    public static class Builder {

        final Context context;
        CharSequence title, content, positiveText, negativeText;
        int positiveColor, negativeColor;
        boolean hasPositiveColor, hasNegativeColor;
        int customLayout;
        boolean wrapInScroll;
        ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Custom view inflated from layoutRes, optionally inside a ScrollView. */
        public Builder customView(int layoutRes, boolean wrapInScroll) {
            this.customLayout = layoutRes;
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        /** Title. */
        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        /** Content text. */
        public Builder content(int contentRes) {
            content = context.getText(contentRes);
            return this;
        }

        /** Positive button text. */
        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        /** Positive button colour; only a colour resource is applied. */
        public Builder positiveColorRes(int colorRes) {
            hasPositiveColor = isColor(colorRes);
            if (hasPositiveColor) {
                positiveColor = context.getResources().getColor(colorRes, context.getTheme());
            }
            return this;
        }

        /** Negative button colour; only a colour resource is applied. */
        public Builder negativeColorRes(int colorRes) {
            hasNegativeColor = isColor(colorRes);
            if (hasNegativeColor) {
                negativeColor = context.getResources().getColor(colorRes, context.getTheme());
            }
            return this;
        }

        /** Negative button text. */
        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        /** Button callback. */
        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Builds the dialog. */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        private boolean isColor(int res) {
            try {
                return "color".equals(context.getResources().getResourceTypeName(res));
            } catch (Resources.NotFoundException e) {
                return false;
            }
        }
    }

    /** Button clicks. */
    public static class ButtonCallback {

        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }
}
