/*
 * Builds an effect from parts joined by NodeOps.combine. Flag 14 is set to 1 while sprites and a
 * jitter play between a colour fade up to 0.75 and back to 0, and layer 151 gets keyframe 0. Flag
 * 14 is then cleared, and layer 155 receives keyframe 1 (mixed with gain 0.6) followed by keyframe
 * 0.
 */
package app.game;

// Factory that composes layered sprite and color-fade tracks into one effect.
public final class HudEffectBuilder2 extends Effect {
    public HudEffectBuilder2(Context4 s) {
        super(s);
    }

    /**
     * Never locked out, whatever the argument.
     */
    @Override
    public final boolean isLockedOut(boolean bl) {
        return false;
    }

    @Override
    public final Effect build() {
        final LayerBuilder built = AudioMixUtil.mixWithGain(
            NodeOps.combine(
                NodeOps.combine(
                    TrackTemplates.baseTemplate(0.6f)
                        .add(setFlag(14, 1))
                        .add(sprite((byte) 2, (short) 1555, 1, 14, 0.0f, 0.78125f, blend))
                        .add(sprite((byte) 2, (short) 1555, 1, 14, 433.33334f, 0.9921875f, blend))
                        .add(colorFade(14, 0.25f, 0.0f, 0.75f, Config.toGdxColor(32767))),
                    jitter(14, 2, 2, 0.0f, 0.192f, -0.30004883f, 0.30004883f))
                    .add(colorFade(14, 0.25f, 0.75f, 0.0f, Config.toGdxColor(32767)))
                    .target(layerRef(151))
                    .add(sprite((byte) 2, (short) 1554, 1, 14, 0.0f, 0.9921875f, blend)),
                keyframe(151, 0, 9, 8, 0.4f))
                .add(setFlag(14, 0))
                .end()
                .begin()
                .target(layerRef(155))
                .end()
                .begin()
                .add(sprite((byte) 2, (short) 1559, 1, 14, 0.0f, 0.9921875f, blend)),
            keyframe(155, 1, 9, 8, 0.4f), 0.6f)
            .add(keyframe(155, 0, 9, 8, 0.4f))
            .end()
            .end()
            .end();
        // The result is stored in layer, attached to host.scene and added to the host before build
        // returns this effect.
        layer = built;
        built.attachTo(host.scene);
        host.addLayer(layer);
        return this;
    }
}
