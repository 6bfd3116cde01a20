// Stand-in for WaveView (com.john.waveview): a view filled from the bottom up to the progress level, with a wavy top.
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float progress;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF29B6F6);
    }

    /** Fill level in percent (0..100). */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float level = h * (1f - progress / 100f);
        float amplitude = progress <= 0f || progress >= 100f ? 0f : Math.min(h / 40f, 12f);
        // Nothing here schedules a redraw, so the wave only moves when something else invalidates
        // the view; the library's WaveView keeps animating on its own.
        double phase = (SystemClock.uptimeMillis() % 2000) / 2000.0 * 2 * Math.PI;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(w, 1) + phase));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
