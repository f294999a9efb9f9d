package app.game;

/** How a file filter compares names: DEFAULT compares them case-sensitively. */
public enum Sensitivity {
    DEFAULT(true);

    public final boolean sensitive;

    Sensitivity(boolean sensitive) {
        this.sensitive = sensitive;
    }
}
