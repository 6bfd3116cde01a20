// Stand-in for Clans FloatingActionMenu (com.github.clans.fab): the buttons declared in the layout stacked above
// a round menu button that opens (shows) and closes (hides) them.
package com.github.clans.fab;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FloatingActionMenu extends LinearLayout {

    private final FrameLayout menuButton;
    private final ImageView menuIcon;
    private boolean opened;
    private OnMenuToggleListener listener;
    private AnimatorSet iconToggle;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        menuButton = new FrameLayout(context);
        FloatingActionButton round = new FloatingActionButton(context);
        round.setClickable(false);
        round.setFocusable(false);
        menuButton.addView(round);
        menuIcon = new ImageView(context);
        // the menu icon may be given as android:src on the menu
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        menuIcon.setImageDrawable(a.getDrawable(0));
        a.recycle();
        menuButton.addView(menuIcon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(menuButton);
        showChildren(false);
    }

    private void showChildren(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    private void toggle() {
        opened = !opened;
        showChildren(opened);
        if (iconToggle != null) {
            iconToggle.start();
        }
        if (listener != null) {
            listener.onMenuToggle(opened);
        }
    }

    /** Whether the menu is open. */
    public boolean isOpened() {
        return opened;
    }

    /** Close. */
    public void close(boolean animate) {
        // The animate argument is ignored here: the buttons go GONE at once, while the Clans menu
        // animates them out when animate is true.
        if (opened) {
            toggle();
        }
    }

    public ImageView getMenuIconView() {
        return menuIcon;
    }

    public void setOnMenuToggleListener(OnMenuToggleListener listener) {
        this.listener = listener;
    }

    public void setIconToggleAnimatorSet(AnimatorSet set) {
        iconToggle = set;
    }

    /** Told when the menu opens or closes. */
    public interface OnMenuToggleListener {
        void onMenuToggle(boolean opened);
    }
}
