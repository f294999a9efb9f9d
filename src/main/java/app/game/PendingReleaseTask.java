package app.game;

/** Removes the HUD's open tooltip and sends the owner's command for its slot. */
public final class PendingReleaseTask implements Runnable {
    public final Tooltip owner;

    public PendingReleaseTask(Tooltip owner) { this.owner = owner; }

    @Override
    public void run() {
        Tooltip t = owner;
        HudManager hud = t.hud;
        Tooltip tip = hud.tooltip;
        if (tip != null) {
            hud.removeComponent(tip);
            hud.tooltip = null;
        }
        // The code is one past the number of choices: three choices send 4.
        byte code = (byte) (t.choices.length + 1);
        Game2.session.sendCommand(t.slot, code);
    }
}
