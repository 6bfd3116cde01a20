/*
 * Draws a spinner of eight rounded bars, each scaled and faded by its own entry in the inherited
 * scaleFloats and alphas arrays.
 */
package com.allatro.awesomewallpaperslive.store;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class LineSpinFadeLoaderIndicator extends BallSpinFadeLoaderIndicator {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // For a 100-wide view: radius is 10, circleAt is given 40 - 10 = 30, and each bar spans
        // -10 to 15 (25 long) by about ±6.7 (13 tall).
        float radius = (float) (getWidth() / 10);
        for (int i = 0; i < 8; i++) {
            canvas.save();
            // Eight lines placed every 45 degrees around the circle
            BallSpinFadeLoaderIndicator.Point point = circleAt(getWidth(), getHeight(), getWidth() / 2.5f - radius, i * (Math.PI / 4));
            canvas.translate(point.x, point.y);
            canvas.scale(this.scaleFloats[i], this.scaleFloats[i]);
            canvas.rotate((float) (i * 45));
            paint.setAlpha(this.alphas[i]);
            canvas.drawRoundRect(new RectF(-radius, (-radius) / 1.5f, 1.5f * radius, radius / 1.5f), 5.0f, 5.0f, paint);
            canvas.restore();
        }
    }
}
