/*
 * Builds the scripted animation for one battle effect and queues it for playback.
 */
package app.game;

public final class Level2Scene extends Effect
{
    public Level2Scene(Context4 battleUnit) {
        super(battleUnit);
    }

    @Override
    public Effect build() {
        // The first phase fades in, plays two effects, shakes and shows sprite 635 frames 4, 2 and
        // 0, with a 36-frame wait, then fades layer 1. The second phase hides layers 0 and 1,
        // shows layer 2 and repeats the effects and shakes. It then raises flag 16 while frames 1,
        // 3 and 5 play with a scatter, restores layers 0 and 1, fades everything and clears flag
        // 16. The outer Combiner.combine joins one more effect, id 1376, to the whole chain.
        this.sequence = Combiner.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().then(fade(0, 0.4f)).end().begin().then(playEffect((byte) 2, (short) 1407, 1, 14, 0.0f, 0.9375f, owner)).then(playEffect((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, owner)).then(shake(1, 0, 0.0f, 1280.0f)).then(shake(1, 1, 960.0f, 320.0f)).then(playEffect((byte) 2, (short) 1907, 2, 14, 833.3333f, 0.78125f, owner)).with(loadSprite(635)).then(showSprite(635, 4, 9, 8, 0.5f)).then(showSprite(635, 2, 9, 8, 0.5f)).with(waitFrames(36)).then(showSprite(635, 0, 9, 8, 0.5f)), tween(4, 0, 0.0f, 0.8125f, 0.025f)).then(fade(1, 0.3f)).end().begin().with(toggleLayer(0, false)).with(toggleLayer(1, false)).then(tween(3, 0, 0.8125f, 0.0f, 0.025f)).with(toggleLayer(2, true)).then(playEffect((byte) 2, (short) 1407, 1, 16, 0.0f, 0.9375f, owner)).then(playEffect((byte) 2, (short) 1376, 1, 16, 1333.3334f, 0.0f, owner)).then(shake(1, 0, 0.0f, 1280.0f)).then(shake(1, 1, 960.0f, 320.0f)).then(playEffect((byte) 2, (short) 1941, 2, 16, 0.0f, 0.9375f, owner)).then(setFlag(16, 1)).then(showSprite(635, 1, 11, 8, 0.5f)).then(showSprite(635, 3, 11, 8, 0.5f)).then(showSprite(635, 5, 11, 8, 0.5f)), scatter(16, 2, 6, 0.016f, 0.032f, 0.19995117f, -0.19995117f)), tween(3, 0, 0.0f, 0.8125f, 0.05f)).with(toggleLayer(0, true)).with(toggleLayer(1, true)).then(tween(4, 0, 0.8125f, 0.0f, 0.05f)).then(fadeAll(0.4f)).then(setFlag(16, 0)), playEffect((byte) 2, (short) 1376, 2, 16, 0.0f, 0.0f, owner));
        // The sequence is bound to the current load task, then enqueued, and build() returns this
        // for chaining.
        this.sequence.bind(GameLoadTask.current);
        GameLoadTask.enqueue(this.sequence);
        return this;
    }
}
