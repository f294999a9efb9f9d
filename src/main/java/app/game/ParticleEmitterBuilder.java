/*
 * Effect for a unit. Its build assembles a layered animation: a 0.4 phase group, then a group with
 * three frame tracks of resource 171 and a sprite that is shown, jittered, paused for 0.4 and
 * hidden, and finally an empty group.
 */
package app.game;

public final class ParticleEmitterBuilder extends Effect {
    public ParticleEmitterBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        LayerBuilder builder = LayerBuilder.create()
                .beginGroup()
                .add(phase(1, 0.4F))
                .endGroup()
                .beginGroup()
                .setResource(resource(171))
                .add(frames(171, 0, 11, 8, 0.5F))
                .add(frames(171, 1, 11, 8, 0.5F))
                .add(frames(171, 2, 11, 8, 0.5F))
                .add(sprite((byte) 2, (short) 1424, 1, 16, 0.0F, 0.9375F, unit))
                .add(visibility(16, 1));

        // The jitter is combined into the builder before the pause and hide steps, so it belongs
        // to the second group.
        builder = NodeOps.combine(builder, jitter(16, 2, 1, 0.016F, 0.032F, -0.30004883F, 0.30004883F));

        builder = builder.add(pause(0.4F)).add(visibility(16, 0)).endGroup().beginGroup().endGroup();

        animation = builder;

        // Attach and register run after the builder is stored in animation, so both receive the
        // finished chain.
        animation.attach(GameLoadTask.scene);
        GameLoadTask.register(animation);

        return this;
    }
}
