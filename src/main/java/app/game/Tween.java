/*
 * Runs a timed animation: a start delay, then iterations of length duration separated by gaps of
 * length totalTime, repeated repeatCount more times, or endlessly when repeatCount is negative.
 * state numbers the phases, even for iterations and odd for gaps, below 0 before the start and
 * above repeatCount*2 after the end. update spends each delta one boundary at a time, calling the
 * subclass hooks and fire at each crossing, but does nothing until start has run.
 */
package app.game;

public abstract class Tween {
    public float delay;
    public float duration;
    /**
     * Gap between iterations, set by setRepeat; not an overall length.
     */
    public float totalTime;
    public boolean autoStart;
    public boolean autoRemove;
    public ItemHandler listener;
    public int eventMask;
    public int repeatCount;
    public boolean began;
    public boolean finished;
    public float position;
    public boolean started;
    public boolean paused;
    /**
     * In update, true inside an iteration (position 0 to duration) and false inside a gap (0 to
     * totalTime).
     */
    public boolean reversing;
    public float remainder;
    public int state;
    public abstract Object getTarget();

    public abstract void dispose();

    public final float getTime() {
        // -1 marks endless repetition; e.g. delay 100, duration 500, gap 200 and repeatCount 2
        // give (200+500)*2 + (100+500) = 2000.
        if (this.repeatCount < 0) {
            return -1.0F;
        }
        return (this.totalTime + this.duration) * (float)this.repeatCount + (this.delay + this.duration);
    }

    public final boolean isFinished() {
        return this.finished || this.paused;
    }

    public abstract void onRepeat();

    public abstract void onUpdate();

    public void start() {
        this.getTarget();
        this.position = 0.0F;
        this.started = true;
    }

    public final Tween addTo(UpdatableList manager) {
        // The contains check keeps one entry per tween, but with autoStart each call still runs
        // start, rewinding position to 0.
        if (!manager.entries.contains(this)) {
            manager.entries.add(this);
        }

        if (this.autoStart) {
            this.start();
        }

        return this;
    }

    public final Tween setRepeat(int repeatCount, float repeatDelay) {
        if (this.started) {
            throw new RuntimeException("You can't change the repetitions of a tween or timeline once it is started");
        } else {
            this.repeatCount = repeatCount;
            // Negative or NaN delays become 0, since !(x >= 0) is true for NaN.
            if (!(repeatDelay >= 0.0F)) {
                repeatDelay = 0.0F;
            }

            this.totalTime = repeatDelay;
            return this;
        }
    }

    public abstract void onTrigger(boolean reversing, int newState, int oldState, float elapsed);

    public void reset() {
        // Restores defaults for reuse and clears started so setRepeat is allowed again; update
        // replaces state -2 with 0 once the delay has passed.
        this.state = -2;
        this.repeatCount = 0;
        this.reversing = false;
        this.remainder = 0.0F;
        this.position = 0.0F;
        this.totalTime = 0.0F;
        this.duration = 0.0F;
        this.delay = 0.0F;
        this.paused = false;
        this.finished = false;
        this.began = false;
        this.started = false;
        this.listener = null;
        this.eventMask = 8;
        this.autoStart = true;
        this.autoRemove = true;
    }

    public void onBegin() {
    }

    public final void seek(float millis) {
        // Puts the run at its end: state past the last phase and position measured from getTime,
        // so a later backward update can re-enter the last iteration.
        this.position = millis - this.getTime();
        this.state = this.repeatCount * 2 + 1;
        this.reversing = false;
        this.onUpdate();
    }

    public final void fire(int event) {
        // event is one bit; with reset's mask 8, only event 8 reaches the listener.
        if (this.listener != null && (this.eventMask & event) > 0) {
            this.listener.onSelect(event, this);
        }

    }

    public final void update(float delta) {
        if (this.started && !this.paused) {
            this.remainder = delta;
            // Until begun, only the delay counts: e.g. delay 100, position 80 and delta 50 begin
            // with 30 left to spend and position 0.
            if (!this.began && this.position + delta >= this.delay) {
                this.onBegin();
                this.began = true;
                this.reversing = true;
                this.state = 0;
                this.remainder = this.remainder - (this.delay - this.position);
                this.position = 0.0F;
                this.fire(1);
                this.fire(2);
            }

            if (this.began) {
                // Time moving forward out of the before-start state -1 re-enters the first
                // iteration.
                if (!this.reversing && this.repeatCount >= 0 && this.state < 0 && this.position + this.remainder >= 0.0F) {
                    assert this.state == -1;

                    this.reversing = true;
                    this.state = 0;
                    float elapsed = 0.0F - this.position;
                    this.remainder = this.remainder - elapsed;
                    this.position = 0.0F;
                    this.fire(1);
                    this.fire(2);
                    this.onTrigger(this.reversing, this.state, this.state - 1, elapsed);
                } else if (!this.reversing && this.repeatCount >= 0 && this.state > this.repeatCount * 2 && this.position + this.remainder < 0.0F) {
                    assert this.state == this.repeatCount * 2 + 1;

                    this.reversing = true;
                    this.state = this.repeatCount * 2;
                    float elapsed = 0.0F - this.position;
                    this.remainder = this.remainder - elapsed;
                    this.position = this.duration;
                    this.fire(16);
                    this.fire(32);
                    this.onTrigger(this.reversing, this.state, this.state + 1, elapsed);
                }

                // step through iterations and repeat delays until the remaining time is used up
                while ((this.state >= 0 && this.state <= this.repeatCount * 2) || this.repeatCount < 0) {
                    // Each branch spends the time up to one boundary; this one steps back from a
                    // gap into the end of the previous iteration.
                    if (!this.reversing && this.position + this.remainder <= 0.0F) {
                        this.reversing = true;
                        --this.state;
                        float elapsed = 0.0F - this.position;
                        this.remainder = this.remainder - elapsed;
                        this.position = this.duration;
                        this.onUpdate();
                        this.fire(32);
                        this.onTrigger(this.reversing, this.state, this.state + 1, elapsed);
                    } else if (!this.reversing && this.position + this.remainder >= this.totalTime) {
                        this.reversing = true;
                        ++this.state;
                        float elapsed = this.totalTime - this.position;
                        this.remainder = this.remainder - elapsed;
                        this.position = 0.0F;
                        this.onRepeat();
                        this.fire(2);
                        int prevState = this.state - 1;
                        this.onTrigger(this.reversing, this.state, prevState, elapsed);
                    } else if (this.reversing && this.position + this.remainder < 0.0F) {
                        this.reversing = false;
                        --this.state;
                        float elapsed = 0.0F - this.position;
                        this.remainder = this.remainder - elapsed;
                        this.position = 0.0F;
                        this.onTrigger(false, this.state, this.state + 1, elapsed);
                        this.fire(64);
                        if (this.state < 0 && this.repeatCount >= 0) {
                            this.fire(128);
                        } else {
                            this.position = this.totalTime;
                        }
                    } else if (this.reversing && this.position + this.remainder > this.duration) {
                        this.reversing = false;
                        ++this.state;
                        float elapsed = this.duration - this.position;
                        this.remainder = this.remainder - elapsed;
                        this.position = this.duration;
                        this.onTrigger(false, this.state, this.state - 1, elapsed);
                        this.fire(4);
                        if (this.state > this.repeatCount * 2 && this.repeatCount >= 0) {
                            this.fire(8);
                        }

                        this.position = 0.0F;
                    } else {
                        float rest = this.remainder;
                        this.remainder = this.remainder - rest;
                        this.position += rest;
                        if (this.reversing) {
                            this.onTrigger(this.reversing, this.state, this.state, rest);
                        }
                        break;
                    }
                }

                // Endless tweens never finish; finite ones finish once state is outside the phase
                // range in either direction.
                this.finished = this.repeatCount >= 0 && (this.state > this.repeatCount * 2 || this.state < 0);
            }

            // Adds delta while the delay runs, or the time left when the loop stopped at a range
            // edge.
            this.position += this.remainder;
            this.remainder = 0.0F;
        }
    }
}
