/*
 * Builds and registers a layered particle effect for an entity.
 */
package app.game;

public final class ParticleSetup extends Effect {
    public ParticleSetup(Context4 entity) {
        super(entity);
    }

    @Override
    public Effect build() {
        // The root combines grouped layers: a 0.4 fade, and six emitters over two resource ids.
        // Their times run from 166.67 to 1700 while their fractions fall from 254/256 to 16/256.
        // Links and sparks for 440 and 441 follow, then a 0.4 fade-out and an empty trailing
        // group.
        root = NodeOps.combine(
                LayerBuilder.create()
                    .beginGroup()
                        .add(fade(0, 0.4f))
                    .endGroup()
                    .beginGroup()
                        .add(emitter((byte) 2, (short) 1441, 1, 14, 166.66667f, (float)254 / 256, resource))
                        .add(emitter((byte) 2, (short) 1441, 2, 14, 333.33334f, (float)240 / 256, resource))
                        .add(emitter((byte) 2, (short) 1441, 1, 14, 500.0f, (float)240 / 256, resource))
                        .add(emitter((byte) 2, (short) 1828, 1, 14, 1000.0f, (float)160 / 256, resource))
                        .add(emitter((byte) 2, (short) 1828, 2, 14, 1333.3334f, (float)100 / 256, resource))
                        .add(emitter((byte) 2, (short) 1828, 1, 14, 1700.0f, (float) 16 / 256, resource))
                        .addAll(link(440))
                        .addAll(link(441))
                        .add(spark(440, 0, 9, 8, 0.25f))
                        .add(spark(440, 1, 9, 8, 0.0f))
                        .add(spark(440, 2, 9, 8, 0.0f))
                        .add(spark(441, 0, 9, 8, 0.0f)), spark(441, 1, 9, 8, 0.0f))
                        .add(fadeOut(0.4f))
                    .endGroup()
                    .beginGroup().endGroup();
        // The mode is set before the root is registered with the load task; build returns this
        // effect.
        root.setMode(GameLoadTask.DEFAULT_MODE);
        GameLoadTask.register(root);
        return this;
    }
}
