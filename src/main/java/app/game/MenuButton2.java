/*
 * A menu entry that, when the menu builds it, creates a sprite button showing either a frame or a
 * pixmap texture. All offsets and sizes are doubled on mobile or headless runs. Clicking runs the
 * menu's dismiss handler and the stored callback, and clickFirst sets their order.
 */
package app.game;

public final class MenuButton2 extends NamedComponent {
    public final int width;
    public final int height;
    /**
     * regionWidth and regionHeight give the button content's explicit size before scaling; if
     * either is 0, the content is scaled instead.
     */
    public final int regionWidth;
    public final int regionHeight;
    public PixmapTexture texture;
    public CachedTexture frame;
    public Runnable callback;
    /**
     * A multiplier of 2 on mobile or headless runs and 1 elsewhere, applied to the offset and
     * size.
     */
    public int scale;
    public boolean clickFirst;

    public MenuButton2(String name, CachedTexture frame, Runnable callback) {
        // The short form has a content offset of (0, -6) and no explicit region, so the frame
        // keeps its own size scaled by scale.
        this(name, frame, -6, 0, 0, callback);
    }

    public MenuButton2(String name, CachedTexture frame, int height, int regionWidth, int regionHeight, Runnable callback) {
        super(name);
        this.scale = Game2.isMobileOrHeadless() ? 2 : 1;
        this.frame = frame;
        // width and height are used only as the content offset in createNode, not as a size.
        this.width = 0;
        this.height = height;
        this.callback = callback;
        this.clickFirst = false;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
    }

    public MenuButton2(String name, PixmapTexture texture, Runnable callback, boolean clickFirst) {
        super(name);
        this.scale = Game2.isMobileOrHeadless() ? 2 : 1;
        this.texture = texture;
        this.width = 3;
        this.height = 3;
        this.callback = callback;
        this.clickFirst = clickFirst;
        // For example, on mobile this gives an offset of (6, 6) and a 48x48 content size.
        this.regionWidth = 24;
        this.regionHeight = 24;
    }

    @Override
    public Widget createNode(MenuManager host, int id) {
        SizedButton button = new SizedButton(super.name);
        if (this.frame != null) {
            button.content.setFrame(this.frame);
        }
        if (this.texture != null) {
            button.content.setTexture(this.texture);
        }
        button.content.setOffset(this.width * this.scale, this.height * this.scale);
        // The component's label, when set, is used as the style name, and "sprite-menu-button" is
        // used otherwise.
        if (super.label != null) {
            button.setStyle(super.label);
        } else {
            button.setStyle("sprite-menu-button");
        }
        if (this.regionWidth == 0 || this.regionHeight == 0) {
            button.content.scale = this.scale;
        } else {
            button.content.setSize(this.regionWidth * this.scale, this.regionHeight * this.scale);
        }
        // With clickFirst the callback runs before the menu is dismissed; otherwise dismissal runs
        // first.
        if (this.clickFirst && this.callback != null) {
            button.addClickAction(this.callback);
        }
        button.addClickAction(host.dismissHandler);
        if (!this.clickFirst && this.callback != null) {
            button.addClickAction(this.callback);
        }
        return button;
    }

}
