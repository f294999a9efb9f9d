package app.game;

/**
 * A toggle button drawn from a sprite. The frame shown is chosen from
 * {@link #isSelected()} each time the widget is positioned.
 */
public final class ToggleButtonWidget2 extends ToggleButtonWidget
{
    public AnimatedSprite stateSet = new AnimatedSprite(this);

    /**
     * Preferred width, replaced by the {@code maxWidth} attribute when it
     * is positive.
     */
    public int       width = 0;
    /**
     * Preferred height, replaced by the {@code maxHeight} attribute when it
     * is positive.
     */
    public int       height = 0;

    public ToggleButtonWidget2(int width, int height)
    {
        this(width, height, 0);
    }

    /**
     * The third argument is ignored. Preferred, minimum and maximum sizes are set equal to fix the
     * size.
     */
    public ToggleButtonWidget2(int width, int height, int unused)
    {
        super("");
        setStyle("spritetogglebutton");
        this.width = width;
        this.height = height;
        setPreferredSize(width, height);
        setMinimumSize(width, height);
        setMaximumSize(width, height);
    }

    public final AnimatedSprite getStateSet()
    {
        return stateSet;
    }

    @Override
    public final void applyThemeMaxSize(Renderable2 loader)
    {
        // An absent attribute reads as 0, so the constructor size is kept. The new size reaches
        // the layout only on layoutChildren.
        int maxWidth = ((AttributeReader) loader).getInt(0, "maxWidth");
        int maxHeight = ((AttributeReader) loader).getInt(0, "maxHeight");

        if (maxWidth > 0)
        {
            width = maxWidth;
        }
        if (maxHeight > 0)
        {
            height = maxHeight;
        }

    }

    @Override
    public final void applyThemeMinSize(Renderable2 loader)
    {
    }

    @Override
    public final void applyThemeBorder(Renderable2 loader)
    {
    }

    @Override
    public final int getWidth()
    {
        return width;
    }

    @Override
    public final int getHeight()
    {
        return height;
    }

    public final void setDefaultSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void layoutChildren()
    {
        setPreferredSize(width, height);
        setMinimumSize(width, height);
        setMaximumSize(width, height);
    }

    /**
     * Draws frame 1 when toggled and frame 0 otherwise, falling back to
     * frame 0 when the sprite has too few frames.
     */
    @Override
    public final void render(InputEvent2 input)
    {
        // Toggled with a one-frame sprite: 1 < 1 fails, so frame 0 is drawn.
        int activeFrame = this.isSelected() ? 1 : 0;
        int frameCount = activeFrame < this.stateSet.frameCount() ? activeFrame
         : 0;

        AnimatedSprite stateSet = this.stateSet;
        Widget owner = stateSet.host;
        // The frame is drawn at the sprite offset plus the host widget position.
        stateSet.drawFrame(frameCount, stateSet.offsetX + owner.x,
         stateSet.offsetY + owner.y);
    }
}
