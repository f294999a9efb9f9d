/*
 * Builds and launches two layered visual effect chains for a battle unit, and the unit's
 * turnCounter decides whether second() plays anything. build() composes its chain with
 * LayerBuilder, attaches it to GameLoadTask.stage, registers it and resets the counter to 0.
 * second() builds and registers its own chain only while the counter is 0 or below, then sets it
 * to 1. Each later second() call only increments the counter, so one build() allows exactly one
 * second() chain.
 */
package app.game;

public final class AfterLoopAction extends Effect
{
    public AfterLoopAction(final Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect second() {
        // Worked sequence: build() leaves turnCounter at 0, the next second() builds its chain and
        // sets 1, and a further second() only raises it to 2 and returns this with no new chain.
        if (this.unit.turnCounter > 0) {
            ++this.unit.turnCounter;
            return this;
        }
        this.chain = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().open().then(fade(0, 0.4f)).close().open().then(moveEffect((byte)2, (short)1407, 2, 14, 500.0f, 0.9375f, this.unit)).then(moveEffect((byte)2, (short)1376, 2, 14, 1333.3334f, 0.0f, this.unit)).then(line(2, 0, 0.0f, 1120.0f)).then(line(2, 1, 800.0f, 480.0f)).then(glow(14, 3)).with(mask(511)), sprite(511, 0, 9, 8, 0.5f), 0.2f), sprite(511, 1, 9, 8, 0.5f)).then(pulse(0.4f)).close().open().close();
        // The chain is attached to the stage first and only then registered with GameLoadTask, the
        // same order build() uses.
        this.chain.attach(GameLoadTask.stage);
        GameLoadTask.addEffect(this.chain);
        // Set after registering so every following second() call takes the counting branch above.
        this.unit.turnCounter = 1;
        return this;
    }

    @Override
    public final Effect build() {
        this.chain = AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().open().then(fade(1, 0.4f)).close().open().then(moveEffect((byte)2, (short)1407, 2, 16, 0.0f, 0.9375f, this.unit)).then(moveEffect((byte)2, (short)1376, 2, 16, 666.6667f, 0.0f, this.unit)).then(moveEffect((byte)2, (short)1705, 1, 16, 500.0f, 0.9375f, this.unit)).then(line(2, 0, 0.0f, 480.0f)).with(mask(512)).with(mask(256)), sprite(512, 0, 11, 8, 0.25f), 0.4f).then(shake(16, 2, 2, 0.0f, 0.064f, 0.30004883f, -0.30004883f)).then(sprite(512, 1, 11, 8, 0.5f)), sprite(512, 2, 11, 8, 0.5f), 0.2f).then(moveEffect((byte)2, (short)1475, 2, 16, 0.0f, 0.703125f, this.unit)).then(moveEffect((byte)2, (short)1475, 2, 16, 666.6667f, 0.703125f, this.unit)).then(moveEffect((byte)2, (short)1475, 2, 16, 833.3333f, 0.703125f, this.unit)).then(moveEffect((byte)2, (short)1475, 2, 16, 1166.6666f, 0.703125f, this.unit)).then(moveEffect((byte)2, (short)1475, 2, 16, 1333.3334f, 0.703125f, this.unit)).then(moveEffect((byte)2, (short)1416, 1, 16, 0.0f, 0.9765625f, this.unit)).then(moveEffect((byte)2, (short)1418, 3, 16, 0.0f, 0.9921875f, this.unit)).then(moveEffect((byte)2, (short)1376, 1, 16, 1666.6666f, 0.0f, this.unit)).then(moveEffect((byte)2, (short)1376, 2, 16, 1833.3334f, 0.0f, this.unit)).then(moveEffect((byte)2, (short)1376, 3, 16, 1833.3334f, 0.0f, this.unit)).then(line(3, 1, 1280.0f, 320.0f)).then(line(2, 1, 960.0f, 800.0f)).then(line(1, 1, 960.0f, 800.0f)).then(sprite(256, 0, 11, 8, 0.0f)).then(sprite(256, 1, 11, 8, 0.0f)).then(sprite(256, 1, 11, 8, 0.0f)).close().then(pulse(0.4f)).close().close().close().close().open().then(glow(14, 4)).close().open().close();
        this.chain.attach(GameLoadTask.stage);
        GameLoadTask.addEffect(this.chain);
        // Resetting to 0 re-arms second(), so its chain plays once more after this one.
        this.unit.turnCounter = 0;
        return this;
    }
}
