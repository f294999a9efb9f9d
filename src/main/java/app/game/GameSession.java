package app.game;

import java.util.ArrayList;

/**
 * The staff overlay of the HUD (HudManager.crosshair), shown to accounts of access level 1 and
 * up: the player info window a player lookup opens (playerWindow), the player search (adminFrame),
 * the search frame its toggle opens (searchFrame), the debug counter's toggle (button) and the
 * state a resumed session restores (pending). The windows it opened are kept in order (windows).
 */
public final class GameSession extends Widget {
    public PlayerInfoWindow playerWindow;
    public AdminPlayerSearchFrame adminFrame;
    public SearchFrame searchFrame;
    public Button button;
    public PendingState pending;
    public final ArrayList<Widget> windows = new ArrayList<>();
    /** The overlay again, under the names its tasks reach its parts by. */
    public final GameSession ui = this, viewPanel = this, searchButton = this;
    /** Shown while a session runs that started afresh, hidden for a restored one (ResumeTask). */
    public final Widget indicator = new Widget();
    /** The view button: enabled only in view mode 55 (ToggleViewTask). */
    public final Widget viewToggle = new Widget();
    /** The search button: selected while the search frame is open (PanelRefreshTask3). */
    public final ToggleButtonWidget toggle = new ToggleButtonWidget();
    /** The slot of the admin server table while that table is open (Controller4 refreshes it). */
    public AdminTableSlot itemSlot;

    /** Shows the overlay to staff only. */
    public final void onDisplay() {
        this.setVisible(Game2.hasAccessLevel(1));
    }

    /** Keeps the window; returns the index of an earlier window of its kind, or -1. */
    public final int register(Widget window) {
        int earlier = -1;
        for (int i = 0; i < this.windows.size(); i++) {
            if (this.windows.get(i).getClass() == window.getClass()) {
                earlier = i;
            }
        }
        this.windows.add(window);
        return earlier;
    }

    public final void unregister(int index) {
        this.windows.remove(index);
    }

    /** Puts the frame on the overlay at its own size. */
    public final void addFrame(Widget frame) {
        this.addChild(frame);
        frame.adjustSize();
    }

    public final void hide(Widget frame) {
        this.removeChild(frame);
    }

    // The code shows no more of a resume than this: a new state, or the pending one taken up.
    public final void startFresh() {
        this.pending = new PendingState();
    }

    public final void restore(PendingState state) {
        this.pending = state;
    }

    /** Ends a resume, or readies a view change (ToggleViewTask): the overlay is laid out again. */
    public final void finish() {
        this.invalidateLayout();
    }

    public final void refreshView() {
        this.invalidateLayout();
    }

    /** Carries out an action handed to the overlay (ActionRunner). */
    public final void handle(ActionTarget target) {
        target.perform();
    }
}
