/*
 * Draws a Paint through a camera setup, picking the secondary camera when selfRef is matched.
 */
package app.game;

public final class SpriteRenderer2 extends RenderNode {

    public final Paint renderer;
    public RenderNode selfRef;

    public SpriteRenderer2(StyleHolder style, Paint renderer) {
        super(style);
        this.renderer = renderer;
        // Width is stored in y and height in paddingRight; attach passes them as draw's last two
        // arguments.
        this.y = renderer.getWidth();
        this.paddingRight = renderer.getHeight();
        this.selfRef = this;
    }

    @Override
    public final void attach(CameraSetup setup) {
        this.renderer.draw(this.selfRef.matched ? setup.secondaryCamera : setup.primaryCamera, this.x + setup.width, this.paddingLeft + setup.height, this.y, this.paddingRight);
    }
}
