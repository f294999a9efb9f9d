package app.game;

/** Something that a deferred task can switch off (DeferredStopTask). */
public interface Stoppable {
    void setActive(boolean active);
}
