package app.game;

/**
 * A panel shown over the screen for a while (a delayed tooltip, a notice): it hears when it is
 * taken off the screen, and can then let go of what it holds.
 */
public class OverlayPanel extends Widget {

    public OverlayPanel() {
        super();
    }

    @Override
    public void onDetach(InputEvent2 gui) {
        super.onDetach(gui);
        this.onRemove();
    }

    /** Called when the panel has been taken off the screen. */
    public void onRemove() {
    }

    /**
     * Lets go of what the panel holds: its fade (with the fade's callbacks) and its children's
     * resources.
     */
    public void cleanUp() {
        this.fader = null;
        this.dispose();
    }
}
