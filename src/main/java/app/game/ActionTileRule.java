package app.game;

/** Board rule 190 of slot 1: Command's default rules. */
public final class ActionTileRule extends Command {
}
