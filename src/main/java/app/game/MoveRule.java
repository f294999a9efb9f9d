package app.game;

/** Board rules 65 and 68 of slot 2: Command's default rules. */
public final class MoveRule extends Command {
}
