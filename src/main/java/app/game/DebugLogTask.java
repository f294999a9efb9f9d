/*
 * Posts a WindowOpener for the HUD manager and a fixed "DEBUG" player slot to the loader.
 */
package app.game;

public final class DebugLogTask implements Runnable {

    @Override
    public final void run() {
        HudManager hud = HudManager.instance;
        PlayerSlot slot = new PlayerSlot((byte)0, "DEBUG", true, true);
        GameContext2.loader.post(new WindowOpener(hud, slot));
    }
}
