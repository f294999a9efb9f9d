/*
 * Paint that draws a named frame through a DrawCommand, taking its colour index from the TileRule
 * group passed to draw. Scale and offset come from the Frame's four channels, and width and height
 * from the render node's opCode and layerCount. withTint returns a copy whose scale and offset are
 * multiplied by another Frame, so repeated tints compound. getRegion always returns null.
 */
package app.game;

public final class SpriteFrame implements Paint, StageProvider {
    public final CanvasState context;
    public final DrawCommand renderer;
    public final InternedName nameKey;
    public final Layout material;
    public final float scaleX;
    public final float scaleY;
    public final float offsetX;
    public final float offsetY;
    public final int width;
    public final int height;
    /**
     * Fixed index used when set (non-negative), or -1 style values to always ask the group.
     */
    public final int fixedIndex;

    public SpriteFrame(CanvasState context, RepeatingSequenceNode fontData, String name, Layout material, Frame size, int color) {
        this.context = context;
        this.renderer = fontData;
        this.nameKey = InternedName.intern(name);
        this.material = material;
        this.scaleX = size.getRedFloat();
        this.scaleY = size.getGreenFloat();
        this.offsetX = size.getBlueFloat();
        this.offsetY = size.getAlphaFloat();
        this.width = fontData.opCode();
        this.height = fontData.layerCount();
        this.fixedIndex = color;
    }

    /**
     * Creates a copy of another frame with its values scaled by the given size.
     *
     * @param parent the source.
     * @param size   the size.
     */
    public SpriteFrame(SpriteFrame parent, Frame size) {
        this.context = parent.context;
        this.renderer = parent.renderer;
        this.nameKey = parent.nameKey;
        this.material = parent.material;
        // Values multiply: a parent scaleX of 2 tinted with red 0.5 gives 1. The name, renderer,
        // size and fixed index carry over unchanged.
        this.scaleX = parent.scaleX * size.getRedFloat();
        this.scaleY = parent.scaleY * size.getGreenFloat();
        this.offsetX = parent.offsetX * size.getBlueFloat();
        this.offsetY = parent.offsetY * size.getAlphaFloat();
        this.width = parent.width;
        this.height = parent.height;
        this.fixedIndex = parent.fixedIndex;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void draw(TileRule data, int offX, int offY) {
        // Draws at the frame's own size; offX and offY become first and last in the full overload.
        this.draw(data, offX, offY, this.width, this.height);
    }

    @Override
    public void draw(TileRule sourceGroup, int first, int last, int width, int height) {
        int colorIndex;
        // With no group the index is 0. With fixedIndex 3 and a group whose canLeave rejects the
        // name, 3 is used. With fixedIndex -1, getCost decides whatever canLeave returns.
        if (sourceGroup != null) {
            // A set fixed index applies unless the group accepts this name
            if (this.fixedIndex < 0 || sourceGroup.canLeave(this.nameKey)) {
                colorIndex = sourceGroup.getCost(this.nameKey);
            } else {
                colorIndex = this.fixedIndex;
            }
        } else {
            colorIndex = 0;
        }
        // The group, possibly null, is passed to the renderer along with this frame.
        this.renderer.render(colorIndex, null, first, last, width, height, this, sourceGroup);
    }

    @Override
    public Layout getStage() {
        return this.material;
    }

    @Override
    public Paint withTint(Frame size) {
        return new SpriteFrame(this, size);
    }

    @Override
    public SpriteRegion getRegion() {
        return null;
    }
}
