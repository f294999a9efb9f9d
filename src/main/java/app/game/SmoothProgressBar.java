package app.game;

/** The gauge of the status frame (GameBoardView), which places, sizes and lays it out each frame. */
public final class SmoothProgressBar extends ProgressBar2 {
    /** Lays the bar out at the size just given, before it is drawn. */
    public final void paint() {
        this.validateLayout();
    }
}
