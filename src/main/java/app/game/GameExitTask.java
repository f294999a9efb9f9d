package app.game;

public final class GameExitTask implements Runnable
{
    public final Console game;

    public GameExitTask(final Console game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        // The exiting flag is set before any window is closed.
        this.game.setExiting(true);
        final ConfirmDialog8 dialogWindow = this.game.dialogWindow;
        if (dialogWindow != null) {
            this.game.closeWindow(dialogWindow);
        }
        final PopupBase popupWindow = this.game.popupWindow;
        if (popupWindow != null) {
            this.game.closeWindow(popupWindow);
        }
        final Core core = Core.INSTANCE;
        final HudActivateTask hudActivate = new HudActivateTask();
        // The HUD is set active again as a separate task on the core executor, not inside this run.
        core.executor.execute(hudActivate);
    }
}
