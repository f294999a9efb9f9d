package app.game;

/** Board rule 36 of slot 1: Command's default rules. */
public final class ChaseRule extends Command {
}
