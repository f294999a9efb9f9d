package app.game;

/**
 * One decoded GIF frame: its image and how long it shows (GifDecoder keeps one per frame).
 */
public final class GifFrame {
    public final ArgbGrid image;
    public final int delay;

    public GifFrame(ArgbGrid image, int delay) {
        this.image = image;
        this.delay = delay;
    }
}
