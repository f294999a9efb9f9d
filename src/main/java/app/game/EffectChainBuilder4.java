/*
 * Builds one fixed audio chain. A sequence of tones, a sweep, a filter and segments is mixed with
 * another segment at gain 0.2. That mix is normalized, clamped and given volume, then blended with
 * a pulse, faded and normalized again. The result is bound to the host's channel and registered
 * with the host, and build returns this.
 */
package app.game;

public final class EffectChainBuilder4 extends Effect {

    public EffectChainBuilder4(Context4 owner) {
        super(owner);
    }

    @Override
    public Effect build() {
        chain = MathUtils.blendAll(
                AudioMixUtil.mixWithGain(
                        TrackTemplates.baseTemplate(0.6f)
                                .then(createTone((byte) 2, (short) 0x580, 1, 16, 0.0f, 0.8984375f, waveform))
                                .then(createTone((byte) 2, (short) 0x560, 1, 16, 1000.0f, 0.0f, waveform))
                                .then(createTone((byte) 2, (short) 0x5A5, 2, 16, 416.66666f, 0.8984375f, waveform))
                                .then(createTone((byte) 2, (short) 0x560, 2, 16, 1000.0f, 0.0f, waveform))
                                .then(createSweep(2, 0, 400.0f, 560.0f))
                                .then(createTone((byte) 2, (short) 0x6AC, 1, 16, 1000.0f, 0.9375f, waveform))
                                .with(createFilter(0x150))
                                .then(createSegment(336, 1, 11, 8, 0.5f))
                                .then(createSegment(336, 2, 11, 8, 0.5f)),
                        createSegment(336, 0, 9, 11, 0.5f),
                        0.2f)
                        .then(createWave(1, 0.4f))
                        .normalize()
                        .normalize()
                        .clampRange()
                        .withVolume(0.4f)
                        .finish(),
                createPulse(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f))
                .then(createFade(0.4f))
                .normalize()
                .finish()
                .normalize();

        // The channel is assigned before register, so the host receives a chain that is already
        // bound to its channel.
        chain.setChannel(host.channel);
        host.register(chain);
        return this;
    }

}
