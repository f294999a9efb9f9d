package app.game;

public final class SceneInitTask implements Runnable {
    public final ModelPreviewScreen owner;

    public SceneInitTask(ModelPreviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.world.addActor(this.owner.resources.frontActor);
        // The back actor is added with the extra true flag, unlike the front actor.
        this.owner.world.addActor(this.owner.resources.backActor, true);
        // One actor is made per part, so resources.parts must hold at least three entries.
        this.owner.actors = new Actor[3];
        for (int index = 0; index < this.owner.actors.length; index++) {
            this.owner.actors[index] = this.owner.resources.parts[index].create();
        }
        // Offsets are fixed per index and must stay in step with the order of parts.
        this.owner.actors[0].transform.setOffset(-0.6875f, -0.055747643f, 0.5f);
        this.owner.actors[1].transform.setOffset(0.0f, -0.054059558f, 0.96875f);
        this.owner.actors[2].transform.setOffset(0.59375f, -0.061219096f, 0.40625f);
        for (Actor actor : this.owner.actors) {
            this.owner.world.addActor(actor);
        }
        TextureFrame frame = new TextureFrame(this.owner.resources.texture);
        this.owner.rectActor = new RectActor(frame.width, frame.height, frame, false);
        this.owner.rectActor.setUniformScale(0.01325f);
        // The rise target is captured now, so the tween goes from 0.605 up to 0.655 and back, 0.4
        // each way.
        this.owner.rectActor.position.y = 0.605f;
        // The repeat count of 9999999 keeps the bob running for as long as the screen is in
        // practice open.
        this.owner.effectChain = (LayerBuilder) ((LayerBuilder) LayerBuilder.create().beginSequence()
                .add(ActionFactory.tween(this.owner.rectActor, 2, 0.4f).target(this.owner.rectActor.position.y + 0.05f))
                .add(ActionFactory.tween(this.owner.rectActor, 2, 0.4f).target(this.owner.rectActor.position.y))
                .build().repeat(9999999, 0.0f))
                .attachTo(Game2.nullLogger.updatables);
        this.owner.state = 1;
        this.owner.setState(1);
    }
}
