/*
 * Builds one panel effect from a base template at 0.6. It adds gradients, a sharpen and three
 * rotates, six texture layers, two masks with particle layers and a tint, then reversed gradients
 * and rotations, two toggles and 0.6 opacity. The tree replaces rootLayer, gets the default
 * options and becomes the root.
 */
package app.game;

public final class PanelLayoutE extends Effect {

    public PanelLayoutE(Context4 sentry) {
        super(sentry);
    }

    @Override
    public final Effect build() {

        // The outer helpers apply inside out. The inner combine adds a gradient, mixWithGain adds
        // a texture at 0.4, blend adds a particle layer at 0.8, blendAll adds a tint and the outer
        // combine adds another gradient. The closing rotates flip each opening rotate's flag, and
        // the closing gradients swap each opening gradient's two middle floats.
        rootLayer = NodeOps.combine(MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(
                NodeOps.combine(TrackTemplates.baseTemplate(0.6f)
                        .addLayer(toggle(14, 1)), gradient(2, 0, 0.0f, 1.0f, 0.025f))
                        .addLayer(gradient(3, 0, 1.0f, 0.0f, 0.05f))
                        .withModifier(sharpen(12))
                        .addLayer(pulse(2, 8, 0, 0.032f))
                        .withModifier(rotate(0, false))
                        .withModifier(rotate(1, false))
                        .withModifier(rotate(2, true))
                        .addLayer(textureLayer((byte) 2, (short) 1417, 1, 16, 0.0f, 15.f / 16.f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1376, 1, 16, 2333.3333f, 0.0f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1418, 3, 16, 0.0f, 0.859375f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1376, 3, 16, 2333.3333f, 0.0f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1488, 2, 16, 666.6667f, 15.f / 16.f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1488, 2, 16, 1000.0f, 15.f / 16.f, defaultCurve)),
                textureLayer((byte) 2, (short) 1488, 2, 16, 1333.3334f, 15.f / 16.f, defaultCurve), 0.4f)
                        .withModifier(makeMask(257))
                        .withModifier(makeMask(258)),
                particleLayer(258, 0, 11, 8, -0.25f), 0.8f)
                        .addLayer(particleLayer(257, 0, 11, 8, 0.0f))
                        .addLayer(toggle(16, 1)),
                tintLayer(16, 2, 14, 0.032f, 0.016f, 0.30004883f, 0.0f)),
                gradient(3, 0, 0.0f, 1.f, 0.05f))
                .addLayer(gradient(2, 0, 1.0f, 0.0f, 0.025f))
                .withModifier(rotate(1, true))
                .withModifier(rotate(0, true))
                .withModifier(rotate(2, false))
                .addLayer(toggle(14, 0))
                .addLayer(toggle(16, 0))
                .opacity(0.6f)
                .endGroup()
                .beginGroup().endGroup();

        rootLayer.applyTo(GameLoadTask.defaultOptions);
        GameLoadTask.setRoot(rootLayer);
        return this;
    }

}
