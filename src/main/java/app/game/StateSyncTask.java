/*
 * Runnable that enables or disables a signup row's time combo and buttons from the format options
 * and time toggles. It then records the end-time toggle in the session config and saves the mode
 * history.
 */
package app.game;

public final class StateSyncTask implements Runnable {
    public final TournamentFormat options;
    public final SignupTimeRow context;

    public StateSyncTask(SignupTimeRow context, TournamentFormat options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public final void run() {
        // The row controls stay usable only while the options allow it and one of the time toggles is on.
        if (options.enabled && (context.startTimeLabel.model.isChecked() || context.endTimeLabel.model.isChecked())) {
            context.timeCombo.setEnabled(true);
            for (SelectionView button : context.rowButtons) {
                button.setEnabled(true);
            }
        } else {
            context.timeCombo.setEnabled(false);
            for (SelectionView button : context.rowButtons) {
                button.setEnabled(false);
            }
        }

        // Stores 1 when the end-time toggle is checked and 0 otherwise, keyed by options.mode; the
        // whole updated config is then persisted.
        Game2.session.intConfigB.putValue(options.mode, context.endTimeLabel.model.isChecked() ? 1 : 0);
        ConfigStore.setGameModeHistory(Game2.session.intConfigB);
    }
}
