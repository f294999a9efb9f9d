/*
 * Builds two layered panel effects from long LayerBuilder chains. The chains combine texture,
 * rectangle, fade, toggle, particle, tint, glow, gradient, pulse and vignette layers with mask,
 * rotate, sharpen and invert modifiers. Groups are merged by the combine, mix and blend helpers.
 * Both build and second return this effect, so calls can be chained.
 */
package app.game;

/**
 * Panel effect for a Context4. Each builder replaces rootLayer and registers it with
 * GameLoadTask.
 */
public final class PanelLayoutA extends Effect {

    public PanelLayoutA(Context4 sentry) {
        super(sentry);
    }

    @Override
    public final Effect build() {

        // The calls nest inside out. The innermost chain builds the first group's layers, then
        // each mixWithGain or blend takes that builder, one extra layer and a factor, and the
        // chain continues on its result. The three texture, texture and rectangle triplets repeat
        // with rising float arguments and larger rectangle sizes.
        rootLayer = ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup()

                        .addLayer(textureLayer((byte) 2, (short) 1475, 1, 16, 83.333336f, 0.99218750f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1416, 1, 14, 1083.3334f, 0.99218750f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, defaultCurve))
                        .addLayer(rectLayer(1, 1, 1280.0f, 304.0f))
                        .addLayer(textureLayer((byte) 2, (short) 1416, 1, 14, 1750.0f, 0.99218750f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1376, 1, 14, 2416.6667f, 0.0f, defaultCurve))
                        .addLayer(rectLayer(1, 1, 1920.0f, 384.0f))
                        .addLayer(textureLayer((byte) 2, (short) 1416, 1, 14, 2416.6667f, 0.99218750f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1376, 1, 14, 3250.0f, 0.0f, defaultCurve))
                        .addLayer(rectLayer(1, 1, 2560.0f, 560.0f))
                        .addLayer(fade(1, 0.4f))
                        .addLayer(toggle(16, 1))
                        .withModifier(makeMask(260))
                        .endGroup().beginGroup()
                        .addLayer(toggle(16, 0))
                        .addLayer(particleLayer(260, 1, 9, 8, 0.5f))
                        .addLayer(particleLayer(260, 2, 9, 8, 0.25f))
                        .addLayer(particleLayer(260, 3, 9, 8, 0.25f)),
                particleLayer(260, 4, 9, 8, 0.0f), 0.4f)
                .addLayer(particleLayer(260, 4, 9, 8, 0.0f)),
                tintLayer(14, 2, 1, 0.016f, 0.256f, 0.0f, -6.0f), 0.8f)
                .addLayer(glowLayer(14, 4)),
                particleLayer(260, 4, 9, 8, 0.0f), 1.8f)
                .addLayer(vignette(0.4f))
                .endGroup().endGroup().endGroup().beginGroup().endGroup();

        // Options are applied before setRoot, so the layer is already configured when it becomes
        // the root.
        rootLayer.applyTo(GameLoadTask.defaultOptions);
        GameLoadTask.setRoot(rootLayer);
        return this;
    }

    @Override
    public final Effect second() {

        // Builds a second tree. It starts with an inverted fade group, then a sharpened, rotated
        // group with gradients, a pulse, three textures and masked particles. That group is
        // wrapped in combine, mixWithGain and blendAll calls that add tint and particle layers,
        // and a final gradient group closes it.
        rootLayer = AudioMixUtil.mixWithGain(NodeOps.combine(MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create()
                                .beginGroup().withModifier(invert(18, true))
                                .addLayer(fade(1, 0.4f))
                                .endGroup()

                                .beginGroup().withModifier(sharpen(39))
                                .withModifier(rotate(2, true)),
                        gradient(4, 0, 0.0f, 0.8125f, 0.05f))
                        .withModifier(rotate(0, false))
                        .withModifier(rotate(1, false))
                        .addLayer(gradient(3, 0, 0.8125f, 0.0f, 0.05f))
                        .addLayer(pulse(4, 0, -1, 3.84f))
                        .addLayer(textureLayer((byte) 2, (short) 1536, 1, 16, 0.0f, 15.0f / 16.0f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1535, 2, 16, 833.3333f, 15.0f / 16.0f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1630, 1, 16, 1666.6666f, 15.0f / 16.0f, defaultCurve))
                        .withModifier(makeMask(640))
                        .addLayer(particleLayer(640, 1, 11, 8, 0.07501221f))
                        .addLayer(particleLayer(640, 2, 11, 8, 0.049987793f))
                        .addLayer(particleLayer(640, 0, 11, 8, 0.049987793f)),
                particleLayer(640, 4, 11, 8, 0.049987793f), 0.2f),
                tintLayer(16, 2, 1, 0.0f, 0.032f, 0.0f, -0.30004883f))
                .addLayer(tintLayer(16, 2, 1, 0.0f, 0.16f, 0.0f, -1.0f)),
                particleLayer(640, 3, 11, 8, 0.25f)),
                tintLayer(16, 2, 1, 0.0f, 0.96f, 0.0f, -12.0f), 0.02f)
                .addLayer(glowLayer(16, 3))
                .endGroup().endGroup().endGroup().beginGroup()
                .addLayer(gradient(4, 0, 0.0f, 0.9375f, 0.05f))
                .endGroup();

        // Uses the same apply-then-install order as build.
        rootLayer.applyTo(GameLoadTask.defaultOptions);
        GameLoadTask.setRoot(rootLayer);
        return this;
    }
}
