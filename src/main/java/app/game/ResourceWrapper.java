/*
 * Emitter that keeps one AnimatedSprite3 and switches it to high scale as soon as it is wrapped.
 */
package app.game;

public final class ResourceWrapper extends Emitter2 {

    public AnimatedSprite3 resource;

    public ResourceWrapper(AnimatedSprite3 sprite) {
        this.resource = sprite;
        this.resource.setHighScale();
        return;
    }

}
