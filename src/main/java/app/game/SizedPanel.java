package app.game;

// ════════════════════════════════════════════════════════════════
// SizedPanel — panel that keeps a fixed size and ignores the theme's size limits.
// Always returns and restores the size given at construction.
// ════════════════════════════════════════════════════════════════
public final class SizedPanel extends Panel {

    public final int width;

    public final int height;

    /**
     * Minimum, preferred and current size are all set to the same values, so layouts can neither
     * shrink nor grow the panel.
     */
    public SizedPanel(int width, int height) {
        this.width = width;
        this.height = height;
        setMinSize(width, height);
        setPreferredSize(width, height);
        setSize(width, height);
    }

    @Override
    public int getWidth() {
        // Always returns the constructor value, even after another caller has resized the panel.
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public final void refreshLayout() {
        // Always restore the explicitly set size.
        setMinSize(width, height);
        setPreferredSize(width, height);
        setSize(width, height);
    }

    @Override
    public void applyThemeMinSize(Renderable2 source) {
        // The theme's minimum size is not applied.
    }

    @Override
    public void applyThemeMaxSize(Renderable2 source) {
        // The theme's maximum size is not applied.
    }
}
