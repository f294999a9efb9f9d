/*
 * Opens a DebugPlayer chat later on the HUD singleton with fixed arguments, including
 * BattleType.DEBUG.
 */
package app.game;

public final class DebugPlayerTask implements Runnable {

    @Override
    public final void run() {
        final HudManager hud;
        (hud = HudManager.instance).openChatLater((byte) -1, "DebugPlayer", 6, 50, 50, (byte) 0, BattleType.DEBUG, false, true, true, (byte) 5, (byte) 0, (byte) 0);
    }
}
