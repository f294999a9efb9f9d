package app.game;

/**
 * Posted on the session's events (UiEventBus) when the PC frame's "+" tab has nothing to show yet
 * (ActionTask); nothing in the tree answers it.
 */
public final class UiEvent {
}
