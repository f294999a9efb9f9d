package app.game;

/** Board rule 210 of slot 1: Command's default rules. */
public final class WalkRunRule extends Command {
}
