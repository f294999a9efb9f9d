/*
 * Runnable that holds the arguments of one AvatarPartRenderer.paint call so it can run later. It
 * passes 0 and null for the two parameters it does not hold.
 */
package app.game;

public final class DeferredPaint implements Runnable {

    public final AvatarPartSprite entity;
    public final ErrorMode data;
    public final boolean keepAlive;
    public final AvatarPartRenderer renderer;

    public DeferredPaint(AvatarPartRenderer renderer, AvatarPartSprite entity, ErrorMode data, boolean keepAlive) {
        this.renderer = renderer;
        this.entity = entity;
        this.data = data;
        this.keepAlive = keepAlive;
    }

    @Override
    public final void run() {
        this.renderer.paint(this.entity, this.data, 0, null, this.keepAlive);
    }
}
