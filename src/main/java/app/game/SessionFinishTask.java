package app.game;

/** The item window's close button: takes the window off the HUD. */
public final class SessionFinishTask implements Runnable {
    public final ItemWidget window;
    public final HudManager hud;

    public SessionFinishTask(ItemWidget window, HudManager hud) {
        this.window = window;
        this.hud = hud;
    }

    @Override
    public final void run() {
        this.hud.removeComponent(this.window);
    }
}
