/*
 * Builds a fixed animation timeline for the actor and hands it to GameLoadTask to play on the
 * stage. build assembles the whole sequence in one expression, sets its target, schedules it and
 * returns this for chaining.
 */
package app.game;

public final class ContestBuilderA
extends Effect {
    public ContestBuilderA(Context4 t) {
        super(t);
    }

    @Override
    public final Effect build() {
        // The chain starts from baseTemplate(0.6f) and adds sprite and move steps, whose first
        // float argument rises from 0 to 2000. It preloads effect assets 234 to 236 before any
        // later step uses them. Each mixWithGain call wraps the chain built so far together with
        // one extra effectStep and a float. Later parallel groups begin after delays of 1.4, 1.5
        // and 1.5, and the timeline ends in a fade-out.
        timeline = MathUtils.blendAll(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6f).then(spriteStep((byte)2, (short)1513, 1, 14, 0.0f, 0.9375f, actor)).then(moveStep(1, 0, 0.0f, 160.0f)).then(spriteStep((byte)2, (short)1513, 2, 14, 233.33333f, 0.9375f, actor)).then(spriteStep((byte)2, (short)1513, 1, 14, 466.66666f, 0.9375f, actor)).then(spriteStep((byte)2, (short)1513, 2, 14, 700.0f, 0.9375f, actor)).then(spriteStep((byte)2, (short)1513, 2, 16, 1666.6666f, 0.9375f, actor)).then(spriteStep((byte)2, (short)1513, 1, 16, 1833.3334f, 0.703125f, actor)).then(spriteStep((byte)2, (short)1513, 2, 16, 2000.0f, 0.3125f, actor)).preload(effectAsset(234)).preload(effectAsset(235)).preload(effectAsset(236)), effectStep(234, 2, 2, 9, 0.0f), 0.2f), effectStep(234, 2, 2, 9, 0.0f), 0.4f), effectStep(234, 2, 2, 9, 0.0f), 0.6f), effectStep(234, 2, 2, 9, 0.0f), 1.2f).then(flashStep(1, 0.4f)).endGroup().endGroup().beginParallel().delay(1.4f).beginSequence().then(effectStep(235, 1, 11, 8, 0.5f)).then(effectStep(236, 1, 11, 8, 0.5f)).then(effectStep(235, 0, 11, 8, 0.125f)).then(effectStep(235, 2, 11, 8, 0.125f)).endGroup().endGroup().beginParallel().delay(1.5f).beginSequence().endGroup().endGroup().beginParallel().delay(1.5f).beginSequence().preload(effectAsset(234)).then(effectStep(234, 0, 11, 8, 0.125f)), effectStep(234, 1, 11, 8, 0.125f), 1.6f).then(effectStep(236, 0, 11, 8, 0.125f)), effectStep(236, 2, 11, 8, 0.125f)).then(fadeOutStep(0.4f)).endGroup().beginSequence().endGroup();
        timeline.setTarget(GameLoadTask.STAGE);
        GameLoadTask.schedule(timeline);
        return this;
    }
}
