/*
 * Builds a move effect as a chained timeline and registers it with the game root. build() combines
 * timed sound and offset steps with a particle step, then adds an intro, frames from sprite sheet
 * 331, visibility toggles and an outro. It attaches the node to GameLoadTask.root and returns
 * this, so the call can be chained.
 */
package app.game;

public final class BurstEffect2 extends Effect {

    public BurstEffect2(final Context4 moveData) {
        super(moveData);
    }

    /**
     * The base template's sound steps fall at offsets 0, 333.3, 500 and 833.3, and its offset
     * steps start at 0, 160, 480 and 640, each lasting 160.
     */
    @Override
    public final Effect build() {
        (effectNode = MathUtils.blendAll(AudioMixUtil.mixWithGain(NodeOps.combine(TrackTemplates.baseTemplate(0.6f).then(soundStep((byte) 2, (short) 1463, 1, 14, 0.0f, 0.390625f, soundSource)).then(soundStep((byte) 2, (short) 1376, 1, 14, 333.33334f, 0.0f, soundSource)).then(soundStep((byte) 2, (short) 1463, 1, 14, 500.0f, 0.390625f, soundSource)).then(soundStep((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, soundSource)).then(offsetStep(1, 0, 0.0f, 160.0f)).then(offsetStep(1, 0, 160.0f, 160.0f)).then(offsetStep(1, 0, 480.0f, 160.0f)).then(offsetStep(1, 0, 640.0f, 160.0f)), particleStep(14, 2, 2, 0.016f, 0.096f, 1.0f, 0.0f)).then(introStep(1, 0.4f)).join(spriteSheet(331)).then(spriteStep(331, 0, 11, 8, 0.5f)).then(spriteStep(331, 1, 11, 8, 0.5f)).then(visibilityStep(14, 1)), soundStep((byte) 2, (short) 1420, 2, 16, 0.0f, 0.9375f, soundSource), 0.4f).then(spriteStep(331, 0, 11, 8, 0.5f)).then(spriteStep(331, 1, 11, 8, 0.5f)), soundStep((byte) 2, (short) 1420, 2, 16, 0.0f, 0.9375f, soundSource)).then(visibilityStep(14, 0)).then(outroStep(0.4f)).end().begin().end()).attachTo(GameLoadTask.root);
        // The built node is both attached under the root and registered with GameLoadTask, while
        // effectNode keeps the reference.
        GameLoadTask.register(effectNode);
        return this;
    }
}
