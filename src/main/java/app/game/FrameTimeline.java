/*
 * A tree of frame animations driven by a time counter. advance adds time to a node and to every
 * child. Once tickInterval has built up, tick runs the frame updates due since startTime, ticks
 * the children and finishes the node when its time window is over. updateFrame turns elapsed time
 * into frameIndex, and its first call after startTime also starts the children. Finishing spreads
 * down the tree, except that a looping node only rewinds its own elapsed time.
 */
package app.game;

import java.util.ArrayList;

public class FrameTimeline {
    public ArrayList children;
    public int duration;
    public int period;
    /**
     * Offset in whole periods for frameIndex; -1 turns frame index updates off and leaves
     * frameIndex at 0.
     */
    public int cycle;
    public long elapsed;
    public int startTime;
    public long tickAccum;
    public boolean finished;
    public int id;
    public int layer;
    public AnimatedSprite3[] frames;
    public int frameIndex;
    public int loopCount;
    public int tickInterval;
    public boolean started;
    public int rate;
    public boolean looping;

    public FrameTimeline(final AnimatedSprite3[] frames, final int startTime, final int duration, final int period, final int id, final int layer) {
        super();
        this.children = new ArrayList();
        this.tickAccum = 0L;
        this.finished = false;
        this.tickInterval = 10;
        this.started = false;
        this.rate = 1;
        this.looping = false;
        this.frames = frames;
        this.startTime = startTime;
        this.duration = duration;
        this.cycle = 0;
        this.period = period;
        this.id = id;
        this.layer = layer;
    }

    /**
     * Single-sprite form: it starts at 0 and runs 2000 with period 2000, and cycle -1 keeps
     * frameIndex at 0, the only valid index for its one frame.
     */
    public FrameTimeline(final AnimatedSprite3 sprite, final int id, final int layer) {
        super();
        this.children = new ArrayList();
        this.tickAccum = 0L;
        this.finished = false;
        this.tickInterval = 10;
        this.started = false;
        this.rate = 1;
        this.looping = false;
        this.frames = new AnimatedSprite3[]{sprite};
        this.startTime = 0;
        this.duration = 2000;
        this.cycle = -1;
        this.period = 2000;
        this.id = id;
        this.layer = layer;
    }

    /**
     * True once elapsed has reached startTime, that is once the node has begun; updateFrame and
     * finishing both wait for this.
     */
    public final boolean isExpired() {
        return this.startTime <= this.elapsed;
    }

    public final void advance(final long n) {
        this.elapsed += n;
        this.tickAccum += n;
        for (final FrameTimeline timeline : (ArrayList<FrameTimeline>) this.children) {
            timeline.advance(n);
        }
    }

    public final void tick() {
        if (this.tickAccum < this.tickInterval) {
            return;
        }
        // The counter is reset rather than reduced by tickInterval, so time past the interval is
        // dropped from this gate. The catch-up loop below works from elapsed, which keeps all of
        // it.
        this.tickAccum = 0L;
        // Catch up on the frame updates missed since the last tick
        while (this.loopCount < ((int) this.elapsed - this.startTime) / this.tickInterval && this.hasMore()) {
            this.updateFrame();
            ++this.loopCount;
        }

        for (final FrameTimeline timeline : (ArrayList<FrameTimeline>) this.children) {
            timeline.tick();
        }

        if (this.isExpired()) {
            this.updateFrame();
        }
        if (this.isExpired() && !this.hasMore() && !this.finished) {
            this.finish();
        }
    }

    public final boolean hasMore() {
        if (this.looping) {
            return true;
        }
        return this.elapsed < this.startTime + this.duration;
    }

    /**
     * A looping node only rewinds elapsed, leaving finished unset and its children alone.
     * Otherwise duration 0 makes hasMore false from then on.
     */
    public final void finish() {
        if (this.looping) {
            this.elapsed = 0L;
            return;
        }
        this.duration = 0;
        this.finished = true;
        for (final FrameTimeline timeline : (ArrayList<FrameTimeline>) this.children) {
            timeline.finish();
        }
    }

    public final void start() {
        for (final FrameTimeline timeline : (ArrayList<FrameTimeline>) this.children) {
            timeline.start();
        }
    }

    public void updateFrame() {
        if (!this.isExpired()) {
            return;
        }
        if (!this.started) {
            this.started = true;
            this.start();
        }
        if (this.cycle != -1) {
            // Example: cycle 1, period 100, startTime 0, elapsed 250 and 3 frames give n = 100 +
            // 250 = 350, then 350 / 100 = 3 and 3 % 3 = 0, so frameIndex wraps back to the first
            // frame.
            final int n = this.cycle * this.period + (int) this.elapsed - this.startTime;
            this.frameIndex = n / this.period % this.frames.length;
        }
    }

    public final void seek(final long elapsed) {
        for (final FrameTimeline timeline : (ArrayList<FrameTimeline>) this.children) {
            timeline.seek(elapsed);
        }
    }

    public int getId() {
        return this.id;
    }

    public int getLayer() {
        return this.layer;
    }
}
