/*
 * Builds one LayerBuilder chain by nesting Combiner, MathUtils, AudioMixUtil and NodeOps
 * combinators around a two-group LayerBuilder. The chain is stored as the inherited layer, given
 * the default profile and registered with GameLoadTask.
 */
package app.game;

public final class TrackBuilderA extends Effect {

    public TrackBuilderA(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The ramp and gradient calls each appear twice with their third and fourth arguments
        // swapped (0 to 1 then 1 to 0, and 0 to 0.625 then 0.625 to 0). Channel 0 is applied with
        // false inside the nesting and true outside it.
        LayerBuilder chain = Combiner.combine(MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(
                LayerBuilder.create().beginGroup().add(shade(0, 0.4f)), ramp(4, 0, 0.0f, 1.0f, 0.1f))
                .apply(channel(0, false)).endGroup().beginGroup()
                .add(bloom((byte) 2, (short) 1483, 1, 14, 166.66667f, 0.8984375f, atlas))
                .add(fade(1, 0, 0.0f, 800.0f))
                .add(bloom((byte) 2, (short) 1358, 2, 14, 1166.6666f, 0.8984375f, atlas))
                .apply(frame(1)), overlay(1, 1, 9, 8, 0.5f), 1.0f).add(overlay(1, 0, 9, 8, 0.5f)),
                gradient(14, 0.25f, 0.0f, 0.625f, Config.toGdxColor(0x7FFF))).apply(channel(0, true))
                .add(ramp(4, 0, 1.0f, 0.0f, 0.1f)).add(vignette(0.4f)),
                gradient(14, 0.25f, 0.625f, 0.0f, Config.toGdxColor(0x7FFF)));

        // layer is assigned first, so setProfile and registerLayer act on the chain this effect
        // now holds.
        layer = chain;
        chain.setProfile(GameLoadTask.DEFAULT_PROFILE);
        GameLoadTask.registerLayer(layer);
        return this;
    }
}
