package app.game;

/**
 * Static timing fields. getFrameTime returns frameTime exactly as stored.
 */
public abstract class FrameClock {
    public static long startTime;
    public static long frameTime;
    public static long lastTime;

    /** Starts a frame (GameClient.render): its time, and the time since the last frame, in ms. */
    public static void tick() {
        long now = System.currentTimeMillis();
        lastTime = frameTime == 0 ? 0 : now - frameTime;
        frameTime = now;
    }

    public static long getFrameTime() {
        return FrameClock.frameTime;
    }
}
