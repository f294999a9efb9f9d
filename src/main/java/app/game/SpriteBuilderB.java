/*
 * Builds a sprite burst with no fade. It opens with an empty group, then sprite 1420 appears six
 * times, alternating slots 1 and 2. After waiting on resource 164, it animates frames 0 and 1,
 * toggles layer 16 on and scrolls it for 5 steps. A later group toggles layer 16 off.
 */
package app.game;

public final class SpriteBuilderB extends Effect {

    public SpriteBuilderB(Context4 host) {
        super(host);
    }

    @Override
    public final Effect build() {
        LayerBuilder base = LayerBuilder.create().begin().end().begin()
                        .add(spriteStep((byte) 2, (short) 1420, 1, 16, 0f / 6f, 0.9375f, owner))
                        .add(spriteStep((byte) 2, (short) 1420, 2, 16, 500f / 6f, 0.9375f, owner))

                        .add(spriteStep((byte) 2, (short) 1420, 1, 16, 1000f / 6f, 0.9375f, owner))
                        .add(spriteStep((byte) 2, (short) 1420, 2, 16, 1500f / 6f, 0.9375f, owner))

                        .add(spriteStep((byte) 2, (short) 1420, 1, 16, 2000f / 6f, 0.9375f, owner))
                        .add(spriteStep((byte) 2, (short) 1420, 2, 16, 2500f / 6f, 0.9375f, owner))

                .addAndWait(resourceStep(164))
                        .add(frameStep(164, 0, 11, 8, 0.5f))
                        .add(frameStep(164, 1, 11, 8, 0.5f))

                        .add(layerToggle(16, 1))
                        .add(scrollStep(16, 2, 5, 0.008f * 2f, 0.016f * 2f, 0.19995117f, -0.19995117f))

                .end().begin().end()
                .begin().add(layerToggle(16, 0))
                .end().begin().end();

        layers = base;
        // Bound to the shared scheduler and registered after being stored in layers.
        base.bindTo(GameLoadTask.scheduler);
        GameLoadTask.register(layers);
        return this;
    }
}
