/*
 * A key filter that only acts while its view's controller is the active screen. Unarmed, it lets
 * every key through. Once armed, the first qualifying key opens a window and sets fired. Later
 * keys then pass only while a player transform exists.
 */
package app.game;

public final class InputHoldGuard extends AcceptFilter {
    public boolean armed = false;
    public boolean fired = false;
    public final TrackView ui;

    public InputHoldGuard(TrackView ui) {
        this.ui = ui;
    }

    @Override
    public boolean accepts(int keycode, boolean isRepetition) {
        WorldView v = ui.controller;
        // Keys are refused whenever this view's controller is not the current screen.
        if (v != Game2.gameClient.currentScreen) return false;
        if (!armed) return true;

        // Repeated keys pass through unless they are one of the two bound keys.
        if (isRepetition &&
            keycode != KeyBindings.primaryKey &&
            keycode != KeyBindings.secondaryKey) return true;

        boolean wasFired = fired;
        // After firing, keys are blocked until the controller has a player transform.
        if (wasFired && v.playerTransform == null) return false;
        if (wasFired) return true;

        // fired is set before the window opens, so the window call happens once per armed period.
        fired = true;
        v.setWindow(true, (short) 0, (short) 0, 0f, 0f, 0f, 0f, (short) 0x24);
        return true;
    }
}
