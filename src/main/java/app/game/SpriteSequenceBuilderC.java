/*
 * Builds one effect chain for the unit with mirrored layers, ramps and colour gradients, attaches
 * it to GameLoadTask.stage, registers it through GameLoadTask.addEffect and returns this.
 */
package app.game;

public final class SpriteSequenceBuilderC extends Effect
{
    public SpriteSequenceBuilderC(final Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Settings flip within the chain: mirror(0) and mirror(1) start false and mirror(2) true,
        // and later the reverse; ramp(2, ...) and ramp(3, ...) each move between 0 and 1 in both
        // directions; both gradients use Config.toGdxColor(31), one going 0.0 to 0.8125 and the
        // other back.
        this.chain = NodeOps.combine(MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().open().then(fade(1, 0.4f)), ramp(2, 0, 0.0f, 1.0f, 0.025f)).then(ramp(3, 0, 1.0f, 0.0f, 0.025f)).then(moveEffect((byte)2, (short)1815, 1, 16, 0.0f, 0.9375f, this.unit)).then(moveEffect((byte)2, (short)1376, 1, 16, 1666.6666f, 0.0f, this.unit)).then(moveEffect((byte)2, (short)1434, 2, 16, 166.66667f, 0.9921875f, this.unit)).then(line(1, 0, 0.0f, 1600.0f)).then(moveEffect((byte)2, (short)1420, 1, 16, 1750.0f, 0.9921875f, this.unit)).then(moveEffect((byte)2, (short)1426, 2, 16, 1583.3334f, 0.9921875f, this.unit)).with(taper(22)).with(mirror(0, false)).with(mirror(1, false)).with(mirror(2, true)).then(offset(1, -1600, 0, 2.24f)).with(mask(388)), sprite(388, 3, 11, 8, 0.5f), 0.2f).then(sprite(388, 0, 11, 8, 0.5f)), sprite(388, 1, 11, 8, 0.5f), 0.8f).then(sprite(388, 2, 11, 8, 0.5f)).then(tint(16, 1)).then(gradient(16, 0.25f, 0.0f, 0.8125f, Config.toGdxColor(31))), trail(16, 2, 10, 0.016f, 0.032f, 0.5f, 0.0f)).then(ramp(3, 0, 0.0f, 1.0f, 0.025f)), gradient(16, 0.25f, 0.8125f, 0.0f, Config.toGdxColor(31))).then(ramp(2, 0, 1.0f, 0.0f, 0.025f)).with(mirror(0, true)).with(mirror(1, true)).with(mirror(2, false)).then(tint(16, 0)).then(pulse(0.4f)).close().open().close();
        this.chain.attach(GameLoadTask.stage);
        GameLoadTask.addEffect(this.chain);
        return this;
    }
}
