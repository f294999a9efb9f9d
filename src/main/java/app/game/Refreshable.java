package app.game;

/** A clock for an animation (TWL's TimeSource): tick() restarts it, count() reads it in ms. */
public interface Refreshable {
    void tick();

    int count();
}
