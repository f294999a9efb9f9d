/*
 * Maps the global frame clock to an animation frame index. Each frame lasts periodMs, the index
 * wraps after frameCount, and the offset shifts the phase of each cycler.
 */
package app.game;

public final class FrameCycler
{
    public int frameCount;
    public int periodMs;
    public int offsetMs;

    public FrameCycler(final int frameCount, final int periodMs) {
        this.offsetMs = 0;
        this.frameCount = frameCount;
        this.periodMs = periodMs;
    }

    public final int getOffset() {
        return this.offsetMs;
    }

    public final FrameCycler withOffset(final int offsetMs) {
        this.offsetMs = offsetMs;
        return this;
    }

    public final FrameCycler randomizeOffset() {
        this.offsetMs = RandomUtil.nextInt(this.periodMs);
        return this;
    }

    public final int currentFrame() {
        // For example, time 1000, offset 250, period 250 and 4 frames give 1250/250 = 5, and 5 % 4
        // gives frame 1.
        return (int)((FrameClock.frameTime + this.offsetMs) / this.periodMs % this.frameCount);
    }

    public final int nextIndex() {
        return this.currentFrame();
    }
}
