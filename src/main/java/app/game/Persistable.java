package app.game;

/**
 * A marker that a log call can carry (Logger2.error); Marker2 is the kind in use.
 */
public interface Persistable {
}
