package app.game;

/**
 * Marker interface with no members, implemented by the confirmation dialog.
 */
public interface Focusable {}
