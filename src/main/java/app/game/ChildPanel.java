package app.game;

/** The panel the console's "test" command adds to the console: an empty child widget of it. */
public final class ChildPanel extends Widget {
    public final Console host;

    public ChildPanel(Console host) {
        this.host = host;
    }
}
