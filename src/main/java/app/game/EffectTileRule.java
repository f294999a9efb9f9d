package app.game;

/** Board rules 160 and 161 of slot 2: Command's default rules. */
public final class EffectTileRule extends Command {
}
