/*
 * Assembles a fixed layered effect for a surface scene: one group of ambient, emitter, sprite,
 * light and tint layers over a texture mask, and an empty second group. build sets the host's
 * renderer on the root and installs it on the host.
 */
package app.game;

public final class SurfaceWorldPreset extends Effect {
    public SurfaceWorldPreset(Context4 writer) {
        super(writer);
    }

    @Override
    public final Effect build() {
        // The masked chain is mixed with a bloom at gain 0.24, the result is blended with a glow
        // step, and adding continues on that blend.
        root = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup()
                        .add(ambient(0, 0.4f))
                        .add(emitter(4, 0, 0.f, 0.75f, 0.05f))
                        .add(spriteLayer((byte) 2, (short) 1474, 1, 14, 250, 0.8984375f, resource))
                        .add(spriteLayer((byte) 2, (short) 1509, 2, 14, 666.6666667f, 0.78125f, resource))
                        .add(lightSource(1, 0, 240.0f, 800.f))
                        .add(tint(14, 1))
                        .mask(maskTexture(302)),
                bloom(302, 0, 9, 8, 0.5f), 0.24000000000000002f),
                glow(14, 2, 1, 0.016f, 0.224f, 0.f, 0.30004883f))
                .add(emitter(4, 0, 0.75f, 0.0f, 0.05f))
                .add(tint(14, 0))
                .add(vignette(0.4f))
                .endGroup()
                .beginGroup().endGroup();
        root.setRenderer(host.renderer);
        host.setRoot(root);
        return this;
    }
}
