package app.game;

/**
 * An editor view open beside the game (the palette editor's colour picker goes into it): while one
 * is open (current), the game is drawn through the UI viewport and tile textures keep the data the
 * editor needs. Nothing in the tree opens one yet, so current stays null.
 */
public final class ViewportState {
    public static ViewportState current;
    /** The one dialog the view holds. */
    public Widget dialog;

    public static boolean isActive() {
        return current != null;
    }

    public static boolean isShown() {
        return isActive();
    }
}
