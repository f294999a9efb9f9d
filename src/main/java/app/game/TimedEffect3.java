/*
 * Holds the timing values and an attribute map for one timed effect of a given kind.
 */
package app.game;

import java.util.HashMap;

public final class TimedEffect3 {

    public HashMap attributes;

    public byte kind;

    public int phase;

    public int endTick;

    public int tick;

    public int okFlag;

    public int delay;

    public int deadline;

    public int lifetime;

    public int startTick;

    /**
     * deadline is derived as delay + lifetime; for example, delay 10 and lifetime 30 give 40.
     * okFlag is zeroed first, then set from the argument.
     */
    public TimedEffect3(byte kind, int startTick, int endTick, int delay, int lifetime, int okFlag) {
        this.tick = 0;
        this.attributes = new HashMap();
        this.phase = 0;
        this.okFlag = 0;
        this.kind = kind;
        this.startTick = startTick;
        this.endTick = endTick;
        this.delay = delay;
        this.deadline = delay + lifetime;
        this.lifetime = lifetime;
        this.okFlag = okFlag;
    }

    /**
     * Returns this so the phase can be set while chaining onto construction.
     */
    public final TimedEffect3 withPhase(int phase) {
        this.phase = phase;
        return this;
    }
}
