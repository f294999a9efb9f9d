/*
 * Assembles this effect's layered sequence and registers it. The chain holds an opening fade
 * group, then a group of timed sprites, a timing entry, frames 0 to 4 of group 580 and a layer
 * switch. A third group, with a fade, particles and a sprite, is merged with a separate timing
 * entry through NodeOps.combine. A layer reset, a pause and an empty group are added to the merged
 * result.
 */
package app.game;

// Builds the layered effect sequence for this effect and registers it
public final class SunlightSceneBuilder extends Effect {
    public SunlightSceneBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        layers = NodeOps.combine(LayerBuilder.create()
                .beginGroup()
                    .add(fade(0, 0.25F))
                    .endGroup()
                    .beginGroup()
                        .add(sprite((byte) 2, (short) 1572, 1, 14, 0.0F, 0.9375F, scale))
                        .add(sprite((byte) 2, (short) 1572, 1, 14, 833.3333F, 0.546875F, scale))
                        .add(sprite((byte) 2, (short) 1450, 2, 14, 0.0F, 0.625F, scale))
                        .add(timing(2, 0, 0.0F, 1440.0F))
                        .add(sprite((byte) 2, (short) 1376, 2, 14, 1250.0F, 0.0F, scale))
                        .attach(group(580))
                            .add(frame(580, 0, 9, 8, 0.5F))
                            .add(frame(580, 1, 9, 8, 0.5F))
                            .add(frame(580, 2, 9, 8, 0.5F))
                            .add(frame(580, 3, 9, 8, 0.5F))
                            .add(frame(580, 4, 9, 8, 0.5F))
                        .add(layer(16, 1))
                        .endGroup()
                    .beginGroup()
                        .add(fade(1, 0.25F))
                        .add(particles(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F))
                        .add(sprite((byte) 2, (short) 1728, 1, 16, 0.0F, 0.9375F, scale)),
                    timing(1, 1, 320.0F, 480.0F))
                    .add(layer(16, 0))
                    .add(pause(0.25F))
                    .endGroup()
                .beginGroup()
                .endGroup();
        // The result is bound to the shared load context and then registered; build returns this.
        layers.bind(GameLoadTask.context);
        GameLoadTask.register(this.layers);
        return this;
    }
}
