/*
 * Builds a layered sprite effect for one unit, attaches it to the shared stage and registers it as
 * a scene. Two branches are blended: a wobbling sprite with a trigger and two steps at 178, tinted
 * and swept, and a second sprite that fades and is tinted.
 */
package app.game;

/**
 * Layered sprite effect: a wobbling sprite with two timed steps, mixed with
 * a tinted sweep, and a second sprite that fades out.
 */
public final class CakeShotEffect extends Effect {

    public CakeShotEffect(Context4 unit) { super(unit); }

    @Override public final Effect build() {
        // blendAll takes two branches. The first is a wobble-plus-sprite layer mixed by
        // mixWithGain with a second step at 0.08f. The second is the lone sprite layer that fades.
        effect = MathUtils.blendAll(
                AudioMixUtil.mixWithGain(
                        NodeOps.combine(
                                LayerBuilder.create().begin().then(wobble(1, 0.4f)),
                                spriteLayer((byte) 2, (short) 1438, 2, 16, 200.0f, 0.9765625f, sheet))
                                .withTrigger(triggerAt(178))
                                .then(stepAt(178, 0, 11, 8, 0.5f)),
                        stepAt(178, 1, 11, 8, 0.625f),
                        0.08f)
                        .then(tint(16, 1))
                        .then(sweep(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)),
                spriteLayer((byte) 2, (short) 1420, 1, 16, 0.0f, 0.859375f, sheet))
                .then(fade(0.4f))
                .then(tint(16, 0))
                .build()
                .begin()
                .build();

        // build returns the wrapper rather than the built graph; the result stays in the effect
        // field.
        effect.attach(GameLoadTask.stage);
        GameLoadTask.addScene(effect);
        return this;
    }
}
