package app.game;

/** Board rule 142 of slot 0 and 231 of slot 1: Command's default rules. */
public final class ContinueAction extends Command {
}
