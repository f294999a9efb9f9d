package app.game;

/**
 * Board rule 23 of slots 0 and 1. Rules 27 and 28 forward their overlay drawing to the same
 * instance; it draws with Command.drawOverlay.
 */
public final class ActorDrawer extends Command {
}
