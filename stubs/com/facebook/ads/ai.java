// Plain stand-in for the Facebook Audience Network ad image: a solid colour, no download.
package com.facebook.ads;

/** Ad image: a solid colour of a given size. */
public class ai {
    final int color;
    private final int width;
    private final int height;

    public ai(int color, int width, int height) {
        this.color = color;
        this.width = width;
        this.height = height;
    }

    /** Width in pixels. */
    public int b() {
        return width;
    }

    /** Height in pixels. */
    public int c() {
        return height;
    }
}
