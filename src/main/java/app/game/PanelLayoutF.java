/*
 * Builds one panel effect from a base template at 0.6. The first group holds a texture, a
 * spotlight, a mask with a wave layer and a toggle. The next group holds a fade, particles, a
 * second spotlight and two textures with the same id, merged by combine, followed by a vignette
 * and a closing toggle.
 */
package app.game;

public final class PanelLayoutF extends Effect {

    public PanelLayoutF(final Context4 sentry) {
        super(sentry);
    }

    @Override
    public final Effect build() {

        // The two spotlights have mirrored last two arguments. The second 1461 texture goes to
        // combine instead of addLayer and uses 133.33333 and 10/16 where the first uses 0.0 and
        // 15/16.
        rootLayer = NodeOps.combine(TrackTemplates.baseTemplate(0.6f)
                        .addLayer(textureLayer((byte) 2, (short) 1964, 1, 14, 0.0f, 115.0f / 128.0f, defaultCurve))
                        .addLayer(spotlight(14, 2, 1, 0.016f, 0.128f, -0.19995117f, 0.19995117f))
                        .withModifier(makeMask(448))
                        .addLayer(wave(448, 0, 9, 11, 0.5f, 0.0f))
                        .addLayer(toggle(16, 1))
                        .endGroup()
                        .beginGroup().addLayer(fade(1, 0.4f))
                        .addLayer(particleLayer(448, 1, 11, 8, 0.5f))
                        .addLayer(spotlight(16, 2, 1, 0.016f, 0.048f, 0.19995117f, -0.19995117f))
                        .addLayer(textureLayer((byte) 2, (short) 1461, 2, 16, 0.0f, 15.f / 16.f, defaultCurve)),
                textureLayer((byte) 2, (short) 1461, 1, 16, 133.33333f, 10.0f / 16.0f, defaultCurve))
                .addLayer(vignette(0.4f))
                .addLayer(toggle(16, 0))
                .endGroup()
                .beginGroup().endGroup();

        rootLayer.applyTo(GameLoadTask.defaultOptions);
        GameLoadTask.setRoot(rootLayer);
        return this;
    }

}
