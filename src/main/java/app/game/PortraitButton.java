/*
 * A button that draws a portrait from a sprite source over itself, falling back to the registry's
 * default source when none is given. index sets the renderer's scale once in the constructor. It
 * also drives the extra top padding and the portrait offset each time those are computed, so
 * changing index later does not change the scale.
 */
package app.game;

public class PortraitButton extends Button
{
    public int index;
    public final NamedEntity spriteSource;
    public final AvatarRenderer layout;

    public PortraitButton(String text, int index, NamedEntity source)
    {
        super(text);
        this.setStyleName("spritelabel");
        // With the fallback, spriteSource is set even when the caller passes null.
        if (source == null)
        {
            this.spriteSource = Game2.unitRegistry.defaultSource();
        }
        else
        {
            this.spriteSource = source;
        }

        AvatarRenderer renderer;
        AvatarRenderer created = renderer = new AvatarRenderer(this, this.spriteSource);
        this.layout = renderer;
        created.setScale(index);
        this.index = index;
    }

    @Override
    public final void applyThemeBorder(Renderable2 target)
    {
        Layout border;
        String key = "border";
        boolean required = false;
        Class type = Layout.class;
        if ((border = (Layout)((AttributeReader)target).getAttribute(key, required, type, null)) != null)
        {
            // Each index step adds 20 pixels to the top border, so index 2 adds 40.
            this.setPadding(border.top + this.index * 20, border.left, border.bottom, border.right);
        }
    }

    @Override
    public final void measure()
    {
        // Each dimension is the preferred size clamped between its minimum and maximum, and layout
        // is refreshed after the resize.
        this.setSize(Widget.constrain(this.getMinWidth(), this.getPrefWidth(), this.maxWidth), Widget.constrain(this.getMinHeight(), this.getPrefHeight(), this.maxHeight));
        this.updateLayout();
    }

    @Override
    public final void renderOverlay(InputEvent2 event)
    {
        if (this.spriteSource != null)
        {
            // Index 1 draws at (-12, -12); each further step subtracts 16 from x and 10 from y, so
            // index 3 draws at (-44, -32).
            this.layout.drawPortrait(-12 + (this.index - 1) * -16, -12 + (this.index - 1) * -10);
        }
    }
}
