package app.game;

/**
 * Static timing fields. getFrameTime returns frameTime exactly as stored.
 */
public abstract class FrameClock {
    public static long startTime;
    public static long frameTime;
    public static long lastTime;

    public static long getFrameTime() {
        return FrameClock.frameTime;
    }
}
