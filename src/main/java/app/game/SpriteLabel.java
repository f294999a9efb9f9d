/*
 * A text label that can be pinned to a fixed pixel size. When both width and height are above -1,
 * setSize and refresh copy them into the min, preferred and max sizes. The theme min and max
 * passes are then skipped, and the preferred getters return the stored values. If either is -1,
 * sizing falls back to TextLabel2. renderOverlay draws the AnimatedSprite each pass.
 */
package app.game;

public class SpriteLabel extends TextLabel2 {

    /* ── Layout state ───────────────────────────────────────────── */

    public int width  = -1;
    /**
     * -1 means unset. A size is fixed only when both fields are above -1.
     */
    public int height = -1;

    /* ── Renderer ───────────────────────────────────────────────── */

    public AnimatedSprite renderer = new AnimatedSprite(this);

    /* ── Access ─────────────────────────────────────────────────── */

    public final AnimatedSprite getRenderer() { return renderer; }

    /**
     * Forwards to the tooltip delay; setTexture below stores its argument as the tooltip content.
     */
    public final void setFrame(int millis) { this.setTooltipDelay(millis); }

    public final void setTexture(Object content) { this.setTooltip(content); }

    /* ── Constructors ───────────────────────────────────────────── */

    public SpriteLabel() { this(-1, -1, 0); }

    public SpriteLabel(int width, int height) { this(width, height, 0); }

    /**
     * The third argument is not read. The no-argument form passes -1, -1, so theme sizing applies.
     */
    public SpriteLabel(int width, int height, int unused)
    {
        super("");
        setStyleName("spritelabel");
        // Goes through setSize, so a fixed size is pinned at construction.
        this.setSize(width, height);
    }

    /* ── Measurement ────────────────────────────────────────────── */

    @Override
    public final void applyThemeMinSize(Renderable2 mesh)
    {
        /* Skip text measurement when both dimensions are explicitly set */
        if (this.height > -1 && this.width > -1) return;

        super.applyThemeMinSize(mesh);
    }

    /**
     * Left empty, so the theme never applies a border here.
     */
    @Override
    public final void applyThemeBorder(Renderable2 mesh)
    {
    }

    @Override
    public final void applyThemeMaxSize(Renderable2 mesh)
    {
        if (this.height > -1 && this.width > -1) return;

        super.applyThemeMaxSize(mesh);
    }

    @Override
    public final int getPreferredWidth()
    {
        int w;
        // Example: width 32 and height 16 give 32; width 32 and height -1 fall back to super.
        return (this.height > -1 && (w = this.width) > -1) ? w : super.getPreferredWidth();
    }

    @Override
    public final int getPreferredHeight()
    {
        int h;
        // Same test as the width getter, so both getters either fix or fall back together.
        return ((h = this.height) > -1 && this.width > -1) ? h : super.getPreferredHeight();
    }

    /* ── Size control ───────────────────────────────────────────── */

    public final void setSize(int width, int height)
    {
        this.width  = width;
        this.height = height;

        // Both values are stored even when one is negative, but the existing min, preferred and
        // max sizes stay as they were.
        if (height > -1 && width > -1)
        {
            this.setMinSize(width, height);
            this.setPrefSize(width, height);
            this.setMaxSize(width, height);
        }
    }

    @Override
    public void refresh()
    {
        int h;
        // Reapplies the stored fixed size. Does nothing while either dimension is -1.
        if ((h = this.height) > -1 && (this.width > -1))
        {
            this.setMinSize(this.width, h);
            this.setPrefSize(this.width, this.height);
            this.setMaxSize(this.width, this.height);
        }
    }

    /* ── Animation ──────────────────────────────────────────────── */

    @Override
    public final void renderOverlay(InputEvent2 event)
    {
        // Runs on every overlay pass, drawing through the renderer this label created for itself.
        this.renderer.drawAnimated();
    }
}
