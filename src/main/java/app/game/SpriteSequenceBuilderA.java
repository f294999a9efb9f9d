/*
 * Composes one layered effect chain for the given unit with LayerBuilder, attaches it to
 * GameLoadTask.stage and registers it through GameLoadTask.addEffect. build() returns this and,
 * unlike AfterLoopAction, neither reads nor changes the unit's turnCounter.
 */
package app.game;

public final class SpriteSequenceBuilderA extends Effect
{
    public SpriteSequenceBuilderA(final Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Paired calls bracket the chain: ramp(4, ...) appears near both ends, and tint(16, 1) is
        // matched by tint(16, 0) before the final pulse.
        this.chain = ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().open().then(fade(1, 0.4f)).close().open().then(ramp(4, 6150, 0.0f, 0.75f, 0.05f)).then(moveEffect((byte)2, (short)1533, 1, 14, 0.0f, 0.9375f, this.unit)).then(moveEffect((byte)2, (short)1505, 2, 14, 1083.3334f, 0.9375f, this.unit)).with(mask(1013)).with(mask(642)).then(sprite(642, 0, 11, 8, 0.0f)).then(sprite(1013, 0, 11, 8, 0.5f)).then(sprite(1013, 1, 11, 8, 0.5f)).then(sprite(1013, 2, 11, 8, 0.5f)).then(sprite(1013, 3, 11, 8, 0.5f)), sprite(1013, 4, 11, 8, 0.5f), 0.4f).then(tint(16, 1)), trail(16, 2, 13, 0.032f, 0.016f, 0.30004883f, 0.0f), 3.0f).then(ramp(4, 0, 1.0f, 0.0f, 0.05f)).then(tint(16, 0)).then(pulse(0.4f)).close().close().close();
        this.chain.attach(GameLoadTask.stage);
        GameLoadTask.addEffect(this.chain);
        return this;
    }
}
