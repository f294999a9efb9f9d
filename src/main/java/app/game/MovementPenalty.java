package app.game;

/**
 * A render stage that draws nothing and keeps its cell busy for the given number of milliseconds.
 */
public final class MovementPenalty extends RenderStage {
    public final long startTime = FrameClock.getFrameTime();

    public final int duration;

    public MovementPenalty(int duration) {
        this.duration = duration;
    }

    @Override
    public final void render(FlippedBatch batch, int pass, int x, int y) {
    }

    @Override
    public final boolean isDone() {
        return FrameClock.frameTime - this.startTime > this.duration;
    }
}
