/*
 * Builds one two-stage effect chain for the unit, attaches it to GameLoadTask.stage, registers it
 * through GameLoadTask.addEffect and returns this.
 */
package app.game;

public final class SpriteSequenceBuilderB extends Effect
{
    public SpriteSequenceBuilderB(final Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The first stage, which carries mask(688), is closed, flattened and scaled by 0.6 before
        // the second stage opens with fade(1, 0.4f), tint(16, 1) and mask(421); that tint is set
        // back to 0 after pulse(0.25f).
        this.chain = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().open().then(fade(0, 0.4f)).close().open().then(moveEffect((byte)2, (short)1867, 3, 14, 0.0f, 0.234375f, this.unit)).then(moveEffect((byte)2, (short)1489, 1, 14, 500.0f, 0.9921875f, this.unit)).then(moveEffect((byte)2, (short)1376, 1, 14, 833.3333f, 0.0f, this.unit)), trail(14, 2, 6, 0.0f, 0.032f, 0.30004883f, 0.0f), 0.2f).then(shake(14, 2, 1, 0.016f, 0.128f, 0.19995117f, -0.19995117f)).with(mask(688)).then(sprite(688, 0, 9, 8, 0.5f)).then(sprite(688, 1, 9, 8, 0.5f)).then(fade(0, 0.4f)).close().close().flatten().scale(0.6f).open().then(fade(1, 0.4f)).then(tint(16, 1)).with(mask(421)), sprite(421, 1, 11, 8, 0.5f), 1.0f).then(moveEffect((byte)2, (short)1420, 2, 16, 0.0f, 0.78125f, this.unit)).then(moveEffect((byte)2, (short)1420, 2, 16, 83.333336f, 0.703125f, this.unit)).then(moveEffect((byte)2, (short)1420, 2, 16, 166.66667f, 0.9921875f, this.unit)).then(moveEffect((byte)2, (short)1568, 1, 16, 0.0f, 0.9921875f, this.unit)), trail(16, 2, 6, 0.0f, 0.032f, 0.30004883f, 0.0f)).then(pulse(0.25f)).then(tint(16, 0)).close().open().close();
        this.chain.attach(GameLoadTask.stage);
        GameLoadTask.addEffect(this.chain);
        return this;
    }
}
