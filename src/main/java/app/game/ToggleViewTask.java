/*
 * Switches the game view mode when run, updates the toggle widget to match, and replays the
 * background sound.
 */
package app.game;

public final class ToggleViewTask implements Runnable {

    public final GameSession gameScreen;


    public ToggleViewTask(GameSession session) {
        gameScreen = session;
    }

    @Override
    public final void run() {
        gameScreen.refreshView();
        // viewMode alternates between 0 and 55, and the view toggle is enabled exactly when the
        // mode is non-zero.
        if (KeyBindings.viewMode == 0) {
            KeyBindings.viewMode = 55;
            gameScreen.viewPanel.viewToggle.setEnabled(true);
        } else {
            KeyBindings.viewMode = 0;
            gameScreen.viewPanel.viewToggle.setEnabled(false);
        }

        // Passes the current background sound's priority and code, or 0 and 0 when no background
        // sound is set.
        Game2.soundPlayer
            .playSoundAsync(
                Game2.soundPlayer.backgroundSound != null
                    ? Game2.soundPlayer.backgroundSound.getPriority()
                    : (byte) 0,
                Game2.soundPlayer.backgroundSound != null
                    ? Game2.soundPlayer.backgroundSound.getCode()
                    : 0,
                false,
                true
            );
    }
}
