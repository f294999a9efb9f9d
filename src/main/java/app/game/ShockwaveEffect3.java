/*
 * Builds a move effect as a layered timeline: an intro layer, then a layer of timed sound steps,
 * frames 0 to 5 of sprite sheet 405, a motion step and visibility toggles, closed by an outro. The
 * node is attached to GameLoadTask.root and registered, and build() returns this for chaining.
 */
package app.game;

public final class ShockwaveEffect3 extends Effect {

    public ShockwaveEffect3(final Context4 moveData) {
        super(moveData);
    }

    /**
     * Sound steps fall at offsets 0, 83.3, 833.3 and 1050. Frames 1 to 3 follow the sheet load,
     * while frames 4 and 0 enter as the second operands of the mixing calls.
     */
    @Override
    public final Effect build() {
        (effectNode = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().then(introStep(1, 0.4f)).end().begin().then(soundStep((byte) 2, (short) 1437, 1, 16, 0.0f, 0.390625f, soundSource)).then(soundStep((byte) 2, (short) 1437, 2, 16, 83.333336f, 0.9375f, soundSource)).then(soundStep((byte) 2, (short) 1437, 1, 16, 833.3333f, 0.859375f, soundSource)).then(soundStep((byte) 2, (short) 1420, 2, 16, 1050.0f, 0.9375f, soundSource)).join(spriteSheet(405)).then(spriteStep(405, 1, 11, 8, 0.5f)).then(spriteStep(405, 2, 11, 8, 0.5f)).then(spriteStep(405, 3, 11, 8, 0.5f)), spriteStep(405, 4, 11, 8, 0.5f), 1.0f).then(motionStep(16, 2, 1, 0.0f, 0.096f, 0.30004883f, -0.30004883f)).then(visibilityStep(16, 1)).then(spriteStep(405, 5, 11, 8, 0.5f)), spriteStep(405, 0, 11, 8, 0.5f)).then(visibilityStep(16, 0)).then(outroStep(0.4f)).end().begin().end()).attachTo(GameLoadTask.root);
        GameLoadTask.register(effectNode);
        return this;
    }
}
