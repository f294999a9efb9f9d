package app.game;

/** The parameters of a pixmap load (PendingLoadLoader); it adds none of its own. */
public final class BattleUnitAction extends Resource {
}
