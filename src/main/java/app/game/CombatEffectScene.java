/*
 * Builds one combat effect timeline and queues it for loading. A chain of layer steps combines
 * fades, holds, a move, six timed sounds, repeated animations of image 682, tints and an
 * oscillation. NodeOps.combine and AudioMixUtil.mixWithGain nest the branches into one
 * LayerBuilder. Everything hidden or switched at the start is restored near the end: layers 0 and
 * 1 are shown again, entity 18 is hidden and mode 16 goes back to 0. The finished builder becomes
 * the timeline, is attached to the shared load queue and is then submitted.
 */
package app.game;

/**
 * Effect scene whose timeline is built once and handed to the load queue.
 */
public final class CombatEffectScene extends Effect {

    /**
     * The owner context is passed to the base Effect, and build draws its targets from there.
     */
    public CombatEffectScene(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        // The six sounds start 416.67 time units apart (0, 416.67, 833.33, 1250, 1666.67,
        // 2083.33). The three mixWithGain layers use gains of 0.32, 0.64 and 0.96, so each rises
        // by 0.32. The tint on entity 16 goes 0 to 0.625 and later back from 0.625 to 0, so it
        // ends where it began.
        LayerBuilder slot = NodeOps.combine(
            NodeOps.combine(
                AudioMixUtil.mixWithGain(
                    AudioMixUtil.mixWithGain(
                        AudioMixUtil.mixWithGain(
                            NodeOps.combine(
                                LayerBuilder.create()
                                    .begin()
                                        .add(prepare(38))
                                        .add(showLayer(2, true)),
                                fade(4, 0, 0.0f, 1.0f, 0.05f))
                                .then(hold(1, 0.4f))
                                .add(showLayer(0, false))
                                .add(showLayer(1, false))
                                .then(fade(3, 0, 1.0f, 0.0f, 0.05f))
                                .then(move(4, 0, 24, 2.88f))
                                .add(showEntity(18, true))
                                .add(loadImage(682))
                                .then(animate(682, 0, 11, 8, 0.0f))
                                .then(playSound((byte) 2, (short) 1536, 1, 16, 0.0f, 0.9921875f, soundTarget))
                                .then(playSound((byte) 2, (short) 1536, 2, 16, 416.66666f, 0.78125f, soundTarget))
                                .then(playSound((byte) 2, (short) 1536, 1, 16, 833.3333f, 0.703125f, soundTarget))
                                .then(playSound((byte) 2, (short) 1536, 2, 16, 1250.0f, 0.9921875f, soundTarget))
                                .then(playSound((byte) 2, (short) 1536, 1, 16, 1666.6666f, 0.78125f, soundTarget))
                                .then(playSound((byte) 2, (short) 1718, 2, 16, 2083.3333f, 0.9921875f, soundTarget))
                                .then(setMode(16, 1))
                                .then(oscillate(16, 2, 6, 0.032f, 0.064f, -0.30004883f, 0.30004883f)),
                            animate(682, 0, 11, 8, 0.0f), 0.32f)
                            .then(animate(682, 0, 11, 8, 0.0f)),
                        tint(16, 0.5f, 0.0f, 0.625f, Config.toGdxColor(31)), 0.64f)
                        .then(animate(682, 0, 11, 8, 0.0f)),
                    tint(16, 0.5f, 0.625f, 0.0f, Config.toGdxColor(31)), 0.96f)
                    .then(tint(16, 0.5f, 0.0f, 0.625f, Config.toGdxColor(28))),
                animate(682, 0, 11, 8, 0.0f))
                .then(animate(682, 1, 11, 8, 0.5f)),
            fade(3, 0, 0.0f, 1.0f, 0.05f))
                .add(showLayer(0, true))
                .add(showLayer(1, true))
                .then(fade(2, 0, 1.0f, 0.0f, 0.05f))
                .then(tint(16, 0.5f, 0.625f, 0.0f, Config.toGdxColor(31)))
                .then(setMode(16, 0))
                .add(showEntity(18, false))
                .then(settle(0.4f))
            .end()
            .begin().end();

        // The timeline is set before submit so that the submitted value is the builder just made.
        timeline = slot;
        // The builder is attached to the same queue that submit feeds, and this is done before it
        // is submitted.
        slot.attach(GameLoadTask.queue);
        GameLoadTask.submit(timeline);
        // Returns this so the call can be chained right after construction.
        return this;
    }
}
