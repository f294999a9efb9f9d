package app.game;

/**
 * Has no members of its own and behaves exactly as TileBehavior.
 */
public final class NativeBridge extends TileBehavior {
}
