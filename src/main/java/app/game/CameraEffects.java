package app.game;

import java.util.ArrayDeque;

/** The queue of camera effects of the map view; the running one moves the view by its offsets until its duration has passed. */
public final class CameraEffects {
    public static final CameraEffects INSTANCE = new CameraEffects();

    public final ArrayDeque<CameraEffect> queue = new ArrayDeque<>();
    public CameraEffect current;
    public long pausedUntil;
    public long lastStart;
    public long duration;
    public long lastUpdate;

    public final void start(CameraEffect effect) {
        this.current = effect;
        this.lastStart = this.lastUpdate = FrameClock.frameTime;
        this.duration = effect.duration;
    }

    public final boolean isRunning() {
        return this.current != null && FrameClock.frameTime - this.lastStart <= this.duration;
    }

    public final int getOffsetX() {
        return isRunning() ? this.current.offsetX : 0;
    }

    public final int getOffsetY() {
        return isRunning() ? this.current.offsetY : 0;
    }
}
