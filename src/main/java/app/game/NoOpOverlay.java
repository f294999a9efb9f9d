/*
 * Declares no members, so all behavior comes from PassableCheck.
 */
package app.game;

public final class NoOpOverlay extends PassableCheck {}
