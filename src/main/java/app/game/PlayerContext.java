package app.game;

/**
 * The HUD's small progress window for a region (HudManager.progressWindow, opened by
 * toggleProgress): it steps through states, shows the state it is in and, once a request has
 * answered (StateUpdateTask, code 102), holds that answer as its pending result.
 */
public final class PlayerContext extends Actor2 {

    /** The region the window is for; may be null when the state packet named none. */
    public final RegionId region;
    public int state;
    public int previousState;
    public int selectedIndex;
    public NameComparable pendingResult;
    public final TextLabel2 statusLabel = new TextLabel2();

    public PlayerContext(RegionId region) {
        this.region = region;
        Panel root = new Panel();
        root.setHorizontalGroup(root.createParallelGroup(this.statusLabel));
        root.setVerticalGroup(root.createSequentialGroup(this.statusLabel));
        this.setContent(root);
        this.refresh();
    }

    /** Shows the state and the selected index. */
    public final void refresh() {
        this.statusLabel.setText(this.state + " / " + this.selectedIndex);
    }

    /** Moves on to the state that was set, showing it. */
    public final void advance() {
        this.selectedIndex = 0;
        this.refresh();
    }
}
