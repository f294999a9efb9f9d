/*
 * Assembles a layered timed effect for the owner. A base template with sprite 1452 on layer 14 is
 * combined with a scroll of layer 14, followed by a fade-in and sprites 1440, 1463 and 1376, with
 * slot 3 moved across. Next comes a wait on resource 373 that animates its frames and shifts layer
 * 16. This chain is mixed at gain 0.6 with a tint of layer 16, which is then tinted back before
 * layers 16 and 14 are toggled off and the effect fades out.
 */
package app.game;

public final class FlashBuilder extends Effect {
    public FlashBuilder(Context4 self) {
        super(self);
    }

    @Override
    public final Effect build() {
        // Sprite delays work out to 0, 500, 0 and about 1333.3. For the last sprite the sixth
        // argument evaluates to 0, because it is 0.0f times a ratio.
        LayerBuilder base = AudioMixUtil.mixWithGain(NodeOps.combine(
                TrackTemplates.baseTemplate(0.6f)
                        .add(spriteStep((byte) 2, (short) 1452, 1, 14, 0f, 0.9375f, owner))
                        .add(layerToggle(14, 1)),
                scrollStep(14, 2, 1, 0.008f * 2f, 0.08f * 2f, 0.39990234f, 0.39990234f)
        )
        .add(fadeIn(1, 0.4f))
        .add(spriteStep((byte) 2, (short) 1440, 1, 16, 0f, 0.9375f, owner))
        .add(spriteStep((byte) 2, (short) 1440, 2, 16, 1000f / 2f, 0.9375f, owner))
        .add(spriteStep((byte) 2, (short) 1463, 3, 16, 0f, 0.9375f, owner))
        .add(spriteStep((byte) 2, (short) 1376, 3, 16, 8000f / 6f, 0.0f * (0.15625f / 3.5f), owner))
            .add(moveStep(3, 0, 0f, 1280.0f))
        .add(layerToggle(16, 1))
        .addAndWait(resourceStep(373))
             .add(frameStep(373, 0, 11, 8, 0.5f))
             .add(shiftStep(16, 2, 6, 0.016f * 2f, 0.008f * 2f, 0.19995117f, 0f)),
        tintStep(16, 0.5f, 0f, 0.75f * 1f, Config.toGdxColor((int) (0.125f * 0xFF))), 0.6f)
        .add(tintStep(16, 0.5f, 0.75f * 1f, 0f, Config.toGdxColor((int) (0.125f * 0xFF))))
        .add(layerToggle(16, 0))
        .end().end().end()
        .begin()

        .add(layerToggle(14, 0))

        .add(fadeOut(0.4f))

        .end().begin().end();

        layers = base;
        // The stored tree is bound to the shared scheduler and then registered, so the returned
        // instance already holds live layers.
        base.bindTo(GameLoadTask.scheduler);
        GameLoadTask.register(layers);
        return this;
    }
}
