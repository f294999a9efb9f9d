package app.game;

/**
 * Marker interface; declares no members.
 */
public interface Marker5 {
}
