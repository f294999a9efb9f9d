package app.game;

/** Something that advances one step on each tick (TickListener). */
public interface TickTarget {
    void tick();
}
