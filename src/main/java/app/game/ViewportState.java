package app.game;

/**
 * An editor view open beside the game (the palette editor's colour picker goes into it): while one
 * is open (current), the game is drawn through the UI viewport and tile textures keep the data the
 * editor needs. Nothing in the tree opens one yet, so current stays null.
 */
public final class ViewportState {
    public static ViewportState current;
    /** The widget the view's dialogs are placed in. */
    public final Widget root = new Widget();
    /** The one dialog the view holds. */
    public Widget dialog;

    /** Lays the view's dialogs out again. */
    public final void layout() {
        this.root.invalidateLayout();
    }

    public static boolean isActive() {
        return current != null;
    }

    public static boolean isShown() {
        return isActive();
    }
}
