/*
 * Progress bar that animates its shown level toward targetLevel on each update instead of jumping.
 * Steps are paced by FrameClock.frameTime, and each step moves 5% of maxLevel, at least 1. The bar
 * shows level as a whole-number percentage of maxLevel.
 */
package app.game;

public final class LoveMeter extends ProgressBar2 {

    /**
     * Callers set targetLevel; level then catches up to it across later updates.
     */
    public int targetLevel = 100;

    public int level = 100;

    public int maxLevel = 100;

    public boolean started = false;

    /**
     * Frame time up to which steps have been consumed.
     */
    public long lastTick = 0L;

    public LoveMeter() {
        this.setStyleName("love-meter");
    }

    @Override
    public final void update(InputEvent2 event) {
        super.update(event);
        if(this.level == this.targetLevel) {
            // Integer division truncates first: level 33 of maxLevel 200 gives 3300/200 = 16,
            // shown as 0.16.
            this.setProgress((float)(this.level * 100 / this.maxLevel) / 100.0F);
        } else {
            long now = FrameClock.frameTime;
            int steps;
            int newLevel;
            // The first move takes one step at once and starts the step clock.
            if(!this.started) {
                steps = 1;
                this.lastTick = now;
                this.started = true;
            } else {
                // one step per elapsed 40 time units
                steps = (int)(now - this.lastTick) / 40;
                if(steps < 1) {
                    return;
                }

                // Only consumed time is advanced, keeping the remainder. For example, 90 elapsed
                // units give 2 steps and leave 10 units for the next update.
                this.lastTick = this.lastTick + (long)(steps * 40);
            }

            if(this.level > this.targetLevel) {
                newLevel = this.level;
                // With maxLevel 100 each step is 5, so level 100 with target 60 and 2 steps
                // becomes 90. Any overshoot is clamped to the target.
                newLevel -= (int)Math.max(1.0D, 0.05D * (double)this.maxLevel) * steps;
                this.level = newLevel;
                if(newLevel < this.targetLevel) {
                    this.level = this.targetLevel;
                }
            } else {
                newLevel = this.level;
                newLevel += (int)Math.max(1.0D, 0.05D * (double)this.maxLevel) * steps;
                this.level = newLevel;
                if(newLevel > this.targetLevel) {
                    this.level = this.targetLevel;
                }
            }

            this.setProgress((float)(this.level * 100 / this.maxLevel) / 100.0F);
        }

    }
}
