package app.game;

/**
 * An editor view open beside the game (the palette editor's colour picker goes into it): while one
 * is open (current), the game is drawn through the UI viewport and tile textures keep the data the
 * editor needs. The staff overlay opens one with the palette editor (GameSession.togglePaletteEditor)
 * and closes it with the editor (close).
 */
public final class ViewportState {
    public static ViewportState current;
    /**
     * The widget the view's dialogs are placed in: on the staff overlay once a dialog is laid out
     * (layout), at the top right of the screen, as big as its dialog.
     */
    public final Widget root = new Widget() {
        @Override
        public void layoutChildren() {
            for (int i = 0, n = this.getChildCount(); i < n; i++) {
                Widget dialog = this.getChild(i);
                dialog.adjustSize();
                this.setSize(dialog.width, dialog.height);
                if (this.parent != null) {
                    // Forced choice: the tree gives the picker no place; it sits at the top right,
                    // below the staff bar, clear of the editor in the middle.
                    this.setPosition(this.parent.getInnerX() + this.parent.getInnerWidth() - dialog.width - 24,
                            this.parent.getInnerY() + 48);
                }
                dialog.setPosition(this.x, this.y);
            }
        }
    };
    /** The one dialog the view holds. */
    public Widget dialog;

    /** Lays the view's dialogs out again, putting the view on the staff overlay the first time. */
    public final void layout() {
        Console console = Game2.session == null ? null : Game2.session.session;
        GameSession overlay = console == null || console.hud == null ? null : console.hud.crosshair;
        if (this.root.parent == null && overlay != null) {
            overlay.addChild(this.root);
        }
        this.root.invalidateLayout();
    }

    /** Ends the open view: its dialogs leave the screen. */
    public static void close() {
        if (current != null && current.root.parent != null) {
            current.root.parent.removeChild(current.root);
        }
        current = null;
    }

    public static boolean isActive() {
        return current != null;
    }

    public static boolean isShown() {
        return isActive();
    }
}
