package app.game;

/**
 * Has no members of its own and behaves exactly as Command.
 */
public final class NativeBridge extends Command {
}
