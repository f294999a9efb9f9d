package app.game;

/** Board rules 75 and 76 of slot 3: Command's default rules. */
public final class AutoEffectRule extends Command {
}
