package app.game;

/** Something whose state a delayed task sets (DelayedAction2). */
public interface Worker {
    void setState(byte state);
}
