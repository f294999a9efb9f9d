/*
 * Builds a sound effect as one layered graph and installs it. A group of four identical tones,
 * started at 0, 333.33, 666.67 and 1000, is passed through ten wrapping calls, each pairing it
 * with the same delay line and a factor; the result then gets a second group of three tones, two
 * pan effects, a filter and a fade, is combined with a reverb, and ends with a tremolo and a
 * second fade.
 */
package app.game;

public final class EffectBuilder extends Effect {

    public EffectBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The innermost call uses factor 0.02; the nine wrappers add 0.04 through 0.18 in steps of
        // 0.02, then 0.58 last.
        LayerBuilder layers = NodeOps.combine(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(
                ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(
                AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup()
                        .add(this.volumeEnvelope(0, 0.3F)).endGroup().beginGroup()
                        .add(this.tone((byte) 2, (short) 1434, 1, 16, 0.0F, 0.9375F, this.waveTable))
                        .add(this.tone((byte) 2, (short) 1434, 2, 16, 333.33334F, 0.9375F, this.waveTable))
                        .add(this.tone((byte) 2, (short) 1434, 1, 16, 666.6667F, 0.9375F, this.waveTable))
                        .add(this.tone((byte) 2, (short) 1434, 2, 16, 1000.0F, 0.9375F, this.waveTable))
                        .withSource(this.sourceFor(313)),
                this.delayLine(313, 0, 9, 11, 0.5F, 1200.0F), 0.02F),
                this.delayLine(313, 0, 9, 11, 0.5F, 1200.0F), 0.04F),
                this.delayLine(313, 0, 9, 11, 0.5F, 1200.0F), 0.06F),
                this.delayLine(313, 0, 9, 11, 0.5F, 1200.0F), 0.08F),
                this.delayLine(313, 0, 9, 11, 0.5F, 1200.0F), 0.1F),
                this.delayLine(313, 0, 9, 11, 0.5F, 1200.0F), 0.12F),
                this.delayLine(313, 0, 9, 11, 0.5F, 1200.0F), 0.14F),
                this.delayLine(313, 0, 9, 11, 0.5F, 1200.0F), 0.16F),
                this.delayLine(313, 0, 9, 11, 0.5F, 1200.0F), 0.18F),
                this.delayLine(313, 0, 9, 11, 0.5F, 1200.0F), 0.58F)
                .add(this.volumeEnvelope(1, 0.3F))
                .endGroup().endGroup().endGroup().beginGroup()
                .add(this.tone((byte) 2, (short) 1475, 1, 16, 0.0F, 0.9765625F, this.waveTable))
                .add(this.tone((byte) 2, (short) 1483, 2, 16, 0.0F, 0.8203125F, this.waveTable))
                .add(this.tone((byte) 2, (short) 1376, 2, 16, 1333.3334F, 0.0F, this.waveTable))
                .add(this.panEffect(2, 0, 0.0F, 1280.0F))
                .add(this.panEffect(2, 1, 960.0F, 320.0F))
                .add(this.filterEffect(313, 1, 11, 8, 0.5F))
                .add(this.fadeEffect(16, 1)),
                this.reverbEffect(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                .add(this.tremolo(0.4F)).add(this.fadeEffect(16, 0)).endGroup().beginGroup().endGroup();

        // The graph is stored and given its default layer before install, so install receives it
        // fully configured.
        this.output = layers;
        layers.setDefault(GameLoadTask.DEFAULT_LAYER);

        GameLoadTask.install(this.output);

        return this;
    }
}
