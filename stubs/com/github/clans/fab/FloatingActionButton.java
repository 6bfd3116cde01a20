// Stand-in for Clans FloatingActionButton (com.github.clans.fab): a round button with an optional progress ring.
package com.github.clans.fab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

public class FloatingActionButton extends ImageButton {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float ringWidth;
    private int max = 100;
    private int progress;
    private boolean indeterminate;
    private boolean showProgressBackground;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        ringWidth = 4 * dp;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = a.getColor(0, 0xFFFF4081);
        a.recycle();
        fill.setColor(accent);
        ring.setColor(0x55000000);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(ringWidth);
        arc.setColor(0xFFFFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(ringWidth);
        setBackground(null);
        setScaleType(ImageView.ScaleType.CENTER);
        setMinimumWidth((int) (56 * dp));
        setMinimumHeight((int) (56 * dp));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float half = ringWidth / 2;
        bounds.set(half, half, size - half, size - half);
        canvas.drawCircle(size / 2, size / 2, size / 2 - ringWidth, fill);
        super.onDraw(canvas);
        if (showProgressBackground) {
            canvas.drawOval(bounds, ring);
        }
        if (indeterminate) {
            float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
            canvas.drawArc(bounds, start, 90, false, arc);
            postInvalidateOnAnimation();
        } else if (progress > 0) {
            canvas.drawArc(bounds, -90, 360f * progress / max, false, arc);
        }
    }

    public void show(boolean animate) {
        setVisibility(VISIBLE);
        if (animate) {
            setScaleX(0);
            setScaleY(0);
            animate().scaleX(1).scaleY(1).setDuration(200).start();
        }
    }

    /**
     * The animate argument is ignored here: the button turns INVISIBLE at once, while the Clans
     * button plays its hide animation first when animate is true.
     */
    public void hide(boolean animate) {
        setVisibility(INVISIBLE);
    }

    /** Set progress (0..max). */
    public void setProgress(int progress, boolean animate) {
        // The animate argument is ignored here, so the arc jumps straight to the new value, while
        // the Clans button animates the progress change when animate is true.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (indeterminate) {
            progress = 0;
        }
        invalidate();
    }

    public void setShowProgressBackground(boolean show) {
        showProgressBackground = show;
        invalidate();
    }
}
