/*
 * Builds a fixed effect tree when build() is called; the constructor only passes the context to
 * Effect. build() composes noise, burst, sweep, filter, pulse, spray, smear and fade nodes into
 * super.rootLayer, gives it the default preset and registers it with GameLoadTask.
 */
package app.game;

/**
 * Factory that constructs an effect tree composed entirely of standard
 * composite nodes from the effect system.
 */
public final class EffectFactory extends Effect {

    public EffectFactory(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // The nesting is evaluated from the inside out. The trailing seal(), invert(), seal()
        // chain applies to the whole blended result, so moving any call changes what rootLayer
        // ends up holding.
        super.rootLayer = MathUtils.blendAll(
            AudioMixUtil.mixWithGain(
                NodeOps.combine(
                    TrackTemplates.baseTemplate(0.6f)
                        .then(createNoise(14, 2, 1, 0.016f, 0.048f, 1.0f, 1.0f)),
                    createBurst((byte) 2, (short) 1443, 1, 14, 0.0f, 0.9375f, resource))
                    .then(createSweep(1, 0.4f))
                    .then(createBurst((byte) 2, (short) 1416, 2, 14, 0.0f, 0.9921875f, resource))
                    .then(createBurst((byte) 2, (short) 1376, 2, 16, 1000.0f, 0.0f, resource))
                    .attach(createFilter(371))
                    .then(createPulse(371, 0, 9, 11, 0.25f, 480.0f)),
                createPulse(371, 1, 9, 11, 0.25f, 480.0f),
                0.6f)
                .then(createSpray(371, 2, 11, 8, 0.5f))
                .then(createSmear(16, 2, 4, 0.016f, 0.048f, -0.100097656f, 0.100097656f))
                .then(createNoise(16, 2, 4, 0.016f, 0.048f, 0.19995117f, 0.100097656f)),
            createBurst((byte) 2, (short) 1475, 0, 16, 0.0f, 0.9375f, resource))
            .then(createFade(0.4f))
            .seal()
            .invert()
            .seal();
        super.rootLayer.setPreset(GameLoadTask.DEFAULT_PRESET);
        GameLoadTask.register(super.rootLayer);

        return this;
    }

}
