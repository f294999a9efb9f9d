package app.game;

public final class SelectionUpdater extends Task {
    @Override
    public final void run() {
        // Does nothing when there is no current selection.
        if (Game.saveManager.selection != null) {
            Game.nullLogger.updater.update(Game.saveManager.selection);
        }
    }
}
