/*
 * Builds one panel effect on a base template with factor 0.4. It adds three texture layers, a mask
 * with two particle layers, a toggle, normalization and 0.2 opacity. It then adds a group with two
 * fog layers in the same colour, a tint, a spotlight merged by blendAll, a vignette and a closing
 * toggle.
 */
package app.game;

public final class PanelLayoutD extends Effect {

    public PanelLayoutD(Context4 sentry) {
        super(sentry);
    }

    @Override
    public final Effect build() {

        // normalize and opacity act on the chain before the nested group begins. The two fog
        // layers mirror each other's middle floats, 0.0 and 0.625 against 0.625 and 0.0.
        rootLayer = MathUtils.blendAll(TrackTemplates.baseTemplate(0.4f)
                        .addLayer(textureLayer((byte) 2, (short) 1483, 1, 14, 0.0f, 0.859375f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1480, 2, 14, 0.0f, 0.625f, defaultCurve))
                        .addLayer(textureLayer((byte) 2, (short) 1376, 2, 14, 1166.6666f, 0.0f, defaultCurve))
                        .withModifier(makeMask(386))
                        .addLayer(particleLayer(386, 0, 9, 8, 0.5f))
                        .addLayer(particleLayer(386, 1, 9, 8, 0.5f))
                        .addLayer(toggle(14, 1))
                        .normalize()
                        .opacity(0.2f)
                        .beginGroup()
                        .addLayer(fogLayer(14, 1.0f, 0.0f, 0.625f, Config.toGdxColor(0x7fff)))
                        .addLayer(tintLayer(14, 2, 4, 0.016f, 0.016f, 0.19995117f, 0.0f)),
                spotlight(14, 2, 1, 0.016f, 0.16f, 0.100097656f, -0.100097656f))
                .addLayer(fogLayer(14, 1.0f, 0.625f, 0.0f, Config.toGdxColor(0x7fff)))
                .addLayer(vignette(0.4f))
                .addLayer(toggle(14, 0))
                .endGroup().beginGroup().endGroup();

        // The result is configured with the default options before it is installed as the root.
        rootLayer.applyTo(GameLoadTask.defaultOptions);
        GameLoadTask.setRoot(rootLayer);
        return this;
    }

}
