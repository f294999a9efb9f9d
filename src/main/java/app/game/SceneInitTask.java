/*
 * Runnable that sets up a ModelPreviewScreen's scene. It registers the front and back actors,
 * creates three part actors at fixed positions, builds a scaled sprite from the scene texture with
 * a bobbing loop, and puts the screen in state 1.
 */
package app.game;

public final class SceneInitTask implements Runnable {
    public final ModelPreviewScreen owner;

    public SceneInitTask(ModelPreviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActorTracker.add(this.owner.scene.frontActor);
        // Only the back actor is added with the extra true flag.
        ActorTracker.add(this.owner.scene.backActor, true);
        this.owner.actors = new Actor[3];
        // Creates one actor for each of parts[0] to parts[2], so the scene needs at least three
        // parts.
        for (int index = 0; index < this.owner.actors.length; index++) {
            this.owner.actors[index] = this.owner.scene.parts[index].create();
        }
        this.owner.actors[0].transform.setTranslation(-0.6875f, -0.055747643f, 0.5f);
        this.owner.actors[1].transform.setTranslation(0.0f, -0.054059558f, 0.96875f);
        this.owner.actors[2].transform.setTranslation(0.59375f, -0.061219096f, 0.40625f);
        for (Actor actor : this.owner.actors) {
            ActorTracker.add(actor);
        }
        TextureRegion frame = new TextureRegion(this.owner.scene.texture);
        this.owner.sprite = new RectActor(frame.regionWidth, frame.regionHeight, frame, false);
        this.owner.sprite.setUniformScale(0.01325f);
        this.owner.sprite.position.y = 0.605f;
        // Both tween targets are read when the chain is built. From y 0.605 the sprite rises to
        // 0.655 and returns to 0.605, and repeat(9999999) keeps this going, attached to the
        // client's updatables.
        this.owner.idleAnim = LayerBuilder.create().beginSequence()
                .add(ActionFactory.tween(this.owner.sprite, 2, 0.4f).target(this.owner.sprite.position.y + 0.05f))
                .add(ActionFactory.tween(this.owner.sprite, 2, 0.4f).target(this.owner.sprite.position.y))
                .build().repeat(9999999, 0.0f)
                .attachTo(Game2.gameClient.updatables);
        // The state field is set directly and then again through setState with the same value.
        this.owner.state = 1;
        this.owner.setState(1);
    }
}
