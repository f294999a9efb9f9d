/*
 * Builds one panel effect. It has a fade group, then a group where two texture layers are mixed
 * with factor 0.2, a mask with three particle layers and a spotlight merged through blendAll, and
 * it closes with a toggle and 0.6 opacity. The tree replaces rootLayer, receives the default
 * options and becomes the root.
 */
package app.game;

public final class PanelLayoutC extends Effect {

    public PanelLayoutC(Context4 sentry) {
        super(sentry);
    }

    @Override
    public final Effect build() {

        // The first texture is added to the builder, while the second is the extra layer that
        // mixWithGain merges in at 0.2.
        rootLayer = MathUtils.blendAll(AudioMixUtil.mixWithGain(

                LayerBuilder.create().beginGroup()
                        .addLayer(fade(0, 0.6f))
                        .endGroup().beginGroup()
                        .addLayer(textureLayer((byte) 2, (short) 1489, 1, 14, 0.0f, 0.9921875f, defaultCurve)),
                textureLayer((byte) 2, (short) 1420, 2, 16, 450.0f, 0.9921875f, defaultCurve), 0.2f)
                        .withModifier(makeMask(661))
                        .addLayer(particleLayer(661, 2, 11, 8, 0.4f))
                        .addLayer(particleLayer(661, 1, 11, 8, 0.4f))
                        .addLayer(particleLayer(661, 0, 11, 8, 0.4f))
                        .addLayer(toggle(16, 1)),
                spotlight(16, 2, 1, 0.0f, 0.096f, -0.30004883f, 0.30004883f))
                .addLayer(toggle(16, 0))
                .opacity(0.6f)
                .endGroup()
                .beginGroup().endGroup();

        rootLayer.applyTo(GameLoadTask.defaultOptions);
        GameLoadTask.setRoot(rootLayer);
        return this;
    }

}
