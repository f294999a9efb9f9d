/*
 * Builds one deeply nested LayerBuilder chain through AudioMixUtil and NodeOps combinators and
 * stores it as the inherited layer. It then gives the chain the default profile and registers it
 * with GameLoadTask before returning itself.
 */
package app.game;

public final class TrackBuilderB extends Effect {

    public TrackBuilderB(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Read the calls from the innermost LayerBuilder.create() outward. Channels 1, 0 and 2 are
        // applied as false, false, true in the inner part and as true, true, false in the outer
        // part. The two gradient calls swap their third and fourth arguments. The overlay calls on
        // 291 with 11 and 8 run through indices 0 to 5. The chain ends by calling endGroup three
        // times and then adds one empty group.
        LayerBuilder chain = AudioMixUtil.mixWithGain(NodeOps.combine(NodeOps.combine(AudioMixUtil.mixWithGain(
                LayerBuilder.create().beginGroup().apply(frame(291)).add(shade(0, 0.4f))
                .add(bloom((byte) 2, (short) 1426, 1, 14, 0.0f, 0.9375f, atlas))
                .add(bloom((byte) 2, (short) 1497, 0, 14, 0.0f, 0.546875f, atlas))
                .add(bloom((byte) 2, (short) 1376, 0, 14, 833.3333f, 0.0f, atlas)).add(fade(0, 0, 0.0f, 720.0f)),
                overlay(291, 6, 9, 8, 0.5f), 0.6f).add(shade(1, 0.8f)).add(overlay(291, 7, 9, 11, 0.5f))
                .add(ramp(2, 31, 0.0f, 0.8125f, 0.05f)), bloom((byte) 2, (short) 1425, 1, 14, 0.0f, 0.9921875f, atlas))
                .add(bloom((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9375f, atlas))
                .add(bloom((byte) 2, (short) 1475, 0, 16, 166.66667f, 0.9375f, atlas))
                .add(bloom((byte) 2, (short) 1475, 1, 16, 333.33334f, 0.9375f, atlas)).add(overlay(291, 0, 11, 8, 0.75f))
                .add(overlay(291, 1, 11, 8, 0.75f)).add(overlay(291, 2, 11, 8, 0.75f)).add(overlay(291, 3, 11, 8, 0.75f))
                .add(overlay(291, 4, 11, 8, 0.75f)).add(overlay(291, 5, 11, 8, 0.75f))
                .add(gradient(16, 0.75f, 0.0f, 0.625f, Config.toGdxColor(0x1F)))
                .add(noise(16, 2, 6, 0.016f, 0.032f, -0.19995117f, 0.30004883f)).apply(ripple(15)).apply(channel(1, false))
                .apply(channel(0, false)).apply(channel(2, true)), pulse(2, 0, 8, 0.032f))
                .add(gradient(16, 0.75f, 0.625f, 0.0f, Config.toGdxColor(0x1F))),
                ramp(3, 0, 0.0f, 1.0f, 0.025f), 0.32f).add(ramp(2, 0, 1.0f, 0.0f, 0.025f)).add(wave(16, 0))
                .apply(channel(1, true)).apply(channel(0, true)).apply(channel(2, false)).add(vignette(0.4f))
                .add(wave(14, 0)).endGroup().endGroup().endGroup().beginGroup().endGroup();

        layer = chain;
        chain.setProfile(GameLoadTask.DEFAULT_PROFILE);
        GameLoadTask.registerLayer(layer);
        return this;
    }
}
