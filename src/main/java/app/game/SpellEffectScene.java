/*
 * Builds one spell effect timeline and queues it for loading. A LayerBuilder holds a hold step and
 * a prepare step, six timed sounds with two sound fades, and seven animations of image 317. Three
 * nested mixWithGain calls add a fade, entity and layer toggles, tints, a mode switch and an
 * oscillation. A final block reverses the tint on entity 14, settles, and sets mode 16 back to 0.
 * The builder becomes the timeline, is attached to the load queue and is then submitted.
 */
package app.game;

/**
 * Effect scene whose timeline is built once and handed to the load queue.
 */
public final class SpellEffectScene extends Effect {

    public SpellEffectScene(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        // The three mix gains are 1.4, 1.48 and 2.88. The oscillation mixed at 2.88 swings entity
        // 14 between 0.30004883 and -0.30004883.
        LayerBuilder slot = AudioMixUtil.mixWithGain(
            AudioMixUtil.mixWithGain(
                AudioMixUtil.mixWithGain(
                    LayerBuilder.create()
                        .begin()
                            .then(hold(0, 0.4f))
                            .add(prepare(0))
                            .add(showLayer(2, true))
                        .end()
                        .begin()
                            .then(playSound((byte) 2, (short) 1497, 1, 14, 0.0f, 0.9375f, soundTarget))
                            .then(playSound((byte) 2, (short) 1376, 1, 14, 1166.6666f, 0.0f, soundTarget))
                            .then(fadeSound(1, 0, 0.0f, 960.0f))
                            .then(playSound((byte) 2, (short) 1475, 1, 14, 1333.3334f, 0.9375f, soundTarget))
                            .then(playSound((byte) 2, (short) 1418, 3, 14, 1083.3334f, 0.859375f, soundTarget))
                            .then(playSound((byte) 2, (short) 1376, 3, 14, 3000.0f, 0.0f, soundTarget))
                            .then(fadeSound(3, 1, 2240.0f, 640.0f))
                            .add(loadImage(317))
                            .then(animate(317, 5, 9, 8, 0.5f))
                            .then(animate(317, 1, 9, 8, 0.5f))
                            .then(animate(317, 2, 9, 8, 0.5f))
                            .then(animate(317, 3, 9, 8, 0.5f))
                            .then(animate(317, 6, 9, 8, 0.5f))
                            .then(animate(317, 0, 9, 8, 0.5f)),
                    animate(317, 4, 9, 8, 0.5f), 1.4f),
                fade(2, 32767, 0.0f, 0.8125f, 0.075f), 1.48f)
                .add(showEntity(14, true))
                .add(showEntity(16, true))
                .add(showLayer(0, false))
                .add(showLayer(1, false))
                .then(tint(14, 0.75f, 0.0f, 0.625f, Config.toGdxColor(31)))
                .then(setMode(16, 1)),
            oscillate(14, 2, 1, 0.032f, 0.16f, 0.30004883f, -0.30004883f), 2.88f)
                .add(showLayer(0, true))
                .add(showLayer(1, true))
                .then(fade(2, 32767, 0.8125f, 0.0f, 0.1f))
                .add(showEntity(14, false))
                .add(showEntity(16, false))
            .end()
            .end()
            .end()
            .begin()
                .then(tint(14, 0.75f, 0.625f, 0.0f, Config.toGdxColor(31)))
                .then(settle(0.4f))
                .then(setMode(16, 0))
            .end()
            .begin().end();

        // The timeline is set first so that submit receives the builder just made.
        timeline = slot;
        // The builder is attached to the same queue before it is submitted.
        slot.attach(GameLoadTask.queue);
        GameLoadTask.submit(timeline);
        return this;
    }
}
