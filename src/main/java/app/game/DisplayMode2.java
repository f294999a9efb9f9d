/*
 * Immutable value holding a display mode's width, height, refresh rate and bits per pixel;
 * toString prints 1920, 1080, 60 and 32 as "1920x1080, bpp: 32, hz: 60".
 */
package app.game;

public class DisplayMode2 {
    public final int width;
    public final int height;
    public final int refreshRate;
    public final int bitsPerPixel;

    public DisplayMode2(int width, int height, int refreshRate, int bitsPerPixel) {
        this.width = width;
        this.height = height;
        this.refreshRate = refreshRate;
        this.bitsPerPixel = bitsPerPixel;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height + ", bpp: " + this.bitsPerPixel + ", hz: " + this.refreshRate;
    }
}
