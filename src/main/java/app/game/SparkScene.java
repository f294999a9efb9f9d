/*
 * Builds a single-group effect tree for a subject and registers it. build assembles the chain in
 * one fluent expression, stores it in tree, binds it to subject.anchor and passes it to addEffect.
 */
package app.game;

/**
 * {@link Effect} that assembles a fixed, timed layer tree for its subject.
 */
public final class SparkScene extends Effect
{
    public SparkScene(final Context4 subject)
    {
        super(subject);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Builds the layer tree, stores it, binds it to the subject's anchor and
     * registers it with the subject.</p>
     */
    @Override
    public final Effect build()
    {
        // Read the chain from the innermost call out: each combine or mixWithGain call takes the
        // chain so far plus one more part, and mixWithGain also takes a float, here 1.2, 2.0 and
        // 2.8, rising by 0.8. Opening settings are mirrored before the close: layer(14, 1) by
        // layer(14, 0), ramp(4, 0, 0.0, 0.75, …) by ramp(4, 0, 0.75, 0.0, …), and fadeIn by
        // fadeOut. Resources 325 to 327 are attached before any resourcePart that names them.
        final LayerBuilder built = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(
                AudioMixUtil.mixWithGain(NodeOps.combine(
                LayerBuilder.create().begin().add(fadeIn(0, 0.4F)).add(layer(14, 1)),
                ramp(4, 0, 0.0F, 0.75F, 0.075F))
                .add(sprite((byte) 2, (short) 1496, 2, 14, 0.0F, 0.9375F, spriteSheet))
                .add(sprite((byte) 2, (short) 1496, 1, 14, 166.66667F, 0.9375F, spriteSheet))
                .attach(resource(325))
                .attach(resource(326))
                .attach(resource(327))
                .add(resourcePart(325, 0, 9, 8, 0.5F))
                .add(resourcePart(326, 1, 9, 8, 0.5F))
                .add(resourcePart(327, 1, 9, 8, 0.5F))
                .add(resourcePart(325, 2, 9, 8, 0.5F)),
                resourcePart(326, 2, 9, 11, 0.5F), 1.2F)
                .add(fadeIn(1, 0.4F))
                .add(sprite((byte) 2, (short) 1497, 2, 16, 0.0F, 0.703125F, spriteSheet))
                .add(offset(2, 1, 480.0F, 640.0F))
                .add(sprite((byte) 2, (short) 1475, 1, 16, 166.66667F, 0.9765625F, spriteSheet))
                .add(sprite((byte) 2, (short) 1475, 2, 16, 250.0F, 0.9921875F, spriteSheet))
                .add(sprite((byte) 2, (short) 1475, 1, 16, 333.33334F, 0.9921875F, spriteSheet))
                .add(sprite((byte) 2, (short) 1475, 2, 16, 416.66666F, 0.9921875F, spriteSheet))
                .add(resourcePart(325, 1, 11, 8, 0.5F)),
                motion(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F), 2.0F)
                .add(sprite((byte) 2, (short) 1522, 1, 16, 0.0F, 0.78125F, spriteSheet))
                .add(resourcePart(327, 0, 11, 8, 0.5F)),
                motion(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F), 2.8F)
                .add(sprite((byte) 2, (short) 1488, 2, 16, 0.0F, 0.78125F, spriteSheet))
                .add(resourcePart(326, 0, 11, 8, 0.5F)),
                motion(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
                .add(ramp(4, 0, 0.75F, 0.0F, 0.05F))
                .add(layer(14, 0))
                .add(fadeOut(0.4F))
                .end()
                .begin()
                .end();
        // This is assigned before addEffect, which is passed the field, so moving this line later
        // would register the previous tree value.
        this.tree = built;
        built.bind(subject.anchor);
        subject.addEffect(this.tree);
        // Each build call builds and registers another tree with the subject.
        return this;
    }
}
