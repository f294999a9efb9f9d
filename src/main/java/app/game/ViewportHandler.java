/*
 * Renderable node that places and sizes a wrapped widget relative to the node's own fields.
 */
package app.game;

public final class ViewportHandler extends RenderNode {
    public final Widget renderer;

    public ViewportHandler(StyleHolder renderBox, Widget renderer) {
        super(renderBox);
        this.renderer = renderer;
    }

    @Override
    public final void setPosition(int offsetX, int offsetY) {
        // The location adds the offsets to x and paddingLeft, so x 10 with offsetX 5 gives 15. The
        // size uses y and paddingRight.
        this.renderer.setLocation(this.x + offsetX, this.paddingLeft + offsetY);
        this.renderer.setSize(this.y, this.paddingRight);
    }
}
