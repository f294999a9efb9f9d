/*
 * Builds a sprite effect around resource 564. A fade-in runs in its own group; then sprites 1535,
 * 1415 and 1420 start at delays 0, about 333.3 (2000/6) and 500 (1000/2), and frames 0 and 1 of
 * the resource animate. Frame 2 is mixed in at gain 0.4. Layer 16 is toggled on and combined with
 * a scroll, then toggled off before the fade-out.
 */
package app.game;

public final class SpriteBuilderA extends Effect {

    public SpriteBuilderA(Context4 host) {
        super(host);
    }

    @Override
    public final Effect build() {
        LayerBuilder base = LayerBuilder.create().begin().add(fadeIn(1, 0.4f)).end().begin()
                        .add(spriteStep((byte) 2, (short) 1535, 1, 16, 0f, 0.859375f, owner))
                        .add(spriteStep((byte) 2, (short) 1415, 2, 16, 2000f / 6f, 0.9375f, owner))
                        .add(spriteStep((byte) 2, (short) 1420, 1, 16, 1000f / 2f, 0.859375f, owner))
                .addAndWait(resourceStep(564))
                        .add(frameStep(564, 0, 11, 8, 0.5f))
                        .add(frameStep(564, 1, 11, 8, 0.5f));

        LayerBuilder insertPhaseX = NodeOps.combine(
                AudioMixUtil.mixWithGain(base, frameStep(564, 2, 11, 8, 0.5f), 0.4f)
                        .add(layerToggle(16, 1)),
                scrollStep(16, 2, 1, 0.008f * 2f, 0.024f * 2f, -0.19995117f, 0.19995117f))
                .add(layerToggle(16, 0));

        LayerBuilder result = insertPhaseX.add(fadeOut(0.4f))
                .end().begin().end();

        // Stored, bound to the shared scheduler and registered before build returns this.
        layers = result;
        result.bindTo(GameLoadTask.scheduler);
        GameLoadTask.register(layers);
        return this;
    }
}
