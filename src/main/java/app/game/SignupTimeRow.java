package app.game;

import java.util.ArrayList;

/**
 * One row of a Report's signup form: the two times a player may enter at (startSlot and endSlot,
 * each a tournament group, ticked in startTimeLabel and endTimeLabel), the time choice and the
 * row's other buttons; locked while the entry is sent and not yet answered.
 */
public final class SignupTimeRow extends Panel {

    public final TournamentFormat startSlot;
    public final TournamentFormat endSlot;
    public final ToggleButtonWidget startTimeLabel = new ToggleButtonWidget();
    public final ToggleButtonWidget endTimeLabel = new ToggleButtonWidget();
    public final ComboBoxWidget timeCombo = new ComboBoxWidget();
    public final ArrayList<SelectionView> rowButtons = new ArrayList<>();
    public boolean locked;

    public SignupTimeRow(TournamentFormat startSlot, TournamentFormat endSlot) {
        this.startSlot = startSlot;
        this.endSlot = endSlot;
        this.startTimeLabel.setListener(new StateSyncTask(this, startSlot));
        this.endTimeLabel.setListener(new StateSyncTask(this, endSlot));
        this.setHorizontalGroup(this.createSequentialGroup(this.startTimeLabel, this.endTimeLabel, this.timeCombo));
        this.setVerticalGroup(this.createParallelGroup(this.startTimeLabel, this.endTimeLabel, this.timeCombo));
    }

    /** A locked row takes no input. */
    public final void refreshEnabled() {
        this.startTimeLabel.setEnabled(!this.locked);
        this.endTimeLabel.setEnabled(!this.locked);
        this.timeCombo.setEnabled(!this.locked);
        for (SelectionView button : this.rowButtons) {
            button.setEnabled(!this.locked);
        }
    }
}
