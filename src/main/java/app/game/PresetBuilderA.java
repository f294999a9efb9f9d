/*
 * Effect whose build() chains a layer description, hands it to the stage, and submits it for
 * loading.
 */
package app.game;

public final class PresetBuilderA extends Effect {
    public PresetBuilderA(Context4 pokemon) {
        super(pokemon);
    }

    @Override
    public final Effect build() {
        // Groups, in order: an alpha fade; two pulses masked by 329, four aura overlays, and the
        // glow blended in through MathUtils.blendAll; a halo and layer update; then an empty
        // group.
        LayerBuilder builder = MathUtils.blendAll(LayerBuilder.create().beginGroup().add(alphaFade(1, 0.4f)).endGroup().beginGroup()
                .add(pulse((byte) 2, (short) 1725, 2, 16, 100.0f, 0.859375f, palette))
                .add(pulse((byte) 2, (short) 1420, 1, 16, 166.66667f, 0.46875f, palette)).withMask(maskFor(329))
                .add(auraOverlay(329, 0, 11, 8, 0.5f)).add(auraOverlay(329, 1, 11, 8, 0.5f)).add(auraOverlay(329, 2, 11, 8, 0.5f))
                .add(auraOverlay(329, 3, 11, 8, 0.5f)).add(layerUpdate(16, 1)), glow(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                .add(auraHalo(0.4f)).add(layerUpdate(16, 0)).endGroup().beginGroup().endGroup();
        // layers must be assigned before submitting, because submit is passed this.layers.
        this.layers = builder;
        builder.attachTo(GameLoadTask.stage);
        GameLoadTask.submit(this.layers);
        return this;
    }
}
