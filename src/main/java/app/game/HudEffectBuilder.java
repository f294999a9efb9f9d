/*
 * Chains a LayerBuilder that fades in and adds two sprites, then drives layer 1012 with keyframes
 * 0 to 3, the last of which is passed to mixWithGain with 3.0. It then fades out and pauses for
 * 0.4.
 */
package app.game;

// Factory that builds a UI feedback effect composed of tinted sprite layers.
public final class HudEffectBuilder extends Effect {
    public HudEffectBuilder(Context4 s) {
        super(s);
    }

    @Override
    public final Effect build() {
        final LayerBuilder built = AudioMixUtil.mixWithGain(
            LayerBuilder.create()
                .begin()
                .add(fade(4, 0, 0.0f, 1.0f, 0.05f))
                .add(sprite((byte) 2, (short) 1533, 1, 14, 0.0f, 0.9375f, blend))
                .add(sprite((byte) 2, (short) 1505, 2, 14, 1083.3334f, 0.9375f, blend))
                .target(layerRef(1012))
                .add(keyframe(1012, 0, 0, 0, 0.5f))
                .add(keyframe(1012, 1, 0, 0, 0.5f))
                .add(keyframe(1012, 2, 0, 0, 0.5f)),
            keyframe(1012, 3, 0, 0, 0.5f), 3.0f)
            .add(fade(4, 0, 1.0f, 0.0f, 0.05f))
            .add(pause(0.4f))
            .end()
            .end()
            .end();
        // The finished layer is stored, attached to the host scene and registered with the host,
        // and build returns this effect rather than a new one.
        layer = built;
        built.attachTo(host.scene);
        host.addLayer(layer);
        return this;
    }
}
