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
}
