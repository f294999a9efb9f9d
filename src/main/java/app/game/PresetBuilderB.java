/*
 * Effect whose build() composes a nested layer description from masks, pulses, overlays and
 * gradients, then attaches it to the stage and submits it.
 */
package app.game;

public final class PresetBuilderB extends Effect {
    public PresetBuilderB(Context4 pokemon) {
        super(pokemon);
    }

    @Override
    public final Effect build() {
        // Read inside out: the inner group is mixed with a shadow cast at gain 0.6, then flattened
        // and scaled by 1.2. Next it is combined with an ambient layer and closed with a light
        // mask. The outermost combine adds a reverse alpha ramp, 0.3125 to 0, which mirrors the
        // opening 0 to 0.3125 ramp.
        LayerBuilder builder = NodeOps.combine(NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup().withMask(lightMask(18, true)).scale(0.6f).endGroup().beginGroup()
                .add(alphaRamp(4, 32767, 0.0f, 0.3125f, 0.075f)).add(pulse((byte) 2, (short) 1446, 1, 14, 0.0f, 0.9375f, palette))
                .add(pulse((byte) 2, (short) 1417, 2, 14, 0.0f, 0.8984375f, palette))
                .add(pulse((byte) 2, (short) 1376, 2, 14, 1833.3334f, 0.0f, palette)).add(glowOverlay(2, 0, 0.0f, 800.0f))
                .add(glowOverlay(2, 1, 1280.0f, 320.0f)).add(pulse((byte) 2, (short) 1420, 1, 16, 1166.6666f, 0.9375f, palette))
                .add(pulse((byte) 2, (short) 1420, 1, 16, 1250.0f, 0.9375f, palette))
                .add(pulse((byte) 2, (short) 1420, 1, 16, 1333.3334f, 0.9375f, palette)).withMask(maskFor(600)),
                shadowCast(600, 0, 9, 11, 0.25f, 0.0f), 0.6f).add(alphaFade(1, 0.4f)).endGroup().endGroup().flatten().scale(1.2f).beginGroup()
                .add(auraOverlay(600, 1, 11, 8, 0.5f)).add(layerUpdate(16, 1)).add(gradientLayer(16, 0.25f, 0.0f, 0.75f, Config.toGdxColor(0))),
                ambient(16, 2, 4, 0.016f, 0.032f, 0.19995117f, 0.0f)).add(gradientLayer(16, 0.25f, 0.75f, 0.0f, Config.toGdxColor(0)))
                .add(layerUpdate(16, 0)).add(auraHalo(0.4f)).withMask(lightMask(18, false)), alphaRamp(4, 32767, 0.3125f, 0.0f, 0.075f));
        // Stored on the field first, since submit below is given this.layers and not the local
        // builder.
        this.layers = builder;
        builder.attachTo(GameLoadTask.stage);
        GameLoadTask.submit(this.layers);
        return this;
    }
}
