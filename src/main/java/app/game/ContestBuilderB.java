/*
 * Builds a fixed animation timeline for the actor and hands it to GameLoadTask to play on the
 * stage. build assembles it in one expression, sets the stage as target, schedules it and returns
 * this.
 */
package app.game;

public final class ContestBuilderB
extends Effect {
    public ContestBuilderB(Context4 t) {
        super(t);
    }

    @Override
    public final Effect build() {
        // Steps come in matched pairs so that the state they change is undone before the end. The
        // opening fadeStep goes from 0 to 0.75 and the one combined at the end goes back from 0.75
        // to 0. Each tintStep on layers 14 and 16 rises to 0.75 and later falls back with the same
        // colour. layerStep(14, 1) and layerStep(16, 1) are reset by the layerStep calls with 0
        // just before the final fade-out.
        timeline = Combiner.combine(MathUtils.blendAll(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().beginSequence().then(flashStep(0, 0.4f)).then(fadeStep(4, 0, 0.0f, 0.75f, 0.05f)).then(tintStep(14, 1.75f, 0.0f, 0.75f, Config.toGdxColor(13311))).then(spriteStep((byte)2, (short)1445, 1, 14, 166.66667f, 0.9375f, actor)).then(spriteStep((byte)2, (short)1376, 1, 14, 1000.0f, 0.0f, actor)).then(moveStep(1, 0, 160.0f, 640.0f)).then(spriteStep((byte)2, (short)1505, 1, 14, 1000.0f, 0.859375f, actor)).then(spriteStep((byte)2, (short)1458, 2, 14, 333.33334f, 0.859375f, actor)).then(spriteStep((byte)2, (short)1458, 2, 14, 666.6667f, 0.859375f, actor)).then(layerStep(14, 1)).preload(effectAsset(610)).then(effectStep(610, 0, 9, 8, 0.5f)).then(effectStep(610, 2, 9, 8, 0.5f)), effectStep(610, 3, 9, 8, 0.5f), 1.4f).then(tintStep(14, 0.5f, 0.75f, 0.0f, Config.toGdxColor(13311))).then(flashStep(1, 0.8f)), spriteStep((byte)2, (short)1458, 2, 16, 666.6667f, 0.9375f, actor), 1.8f).then(tintStep(16, 0.5f, 0.0f, 0.75f, Config.toGdxColor(13311))).then(effectStep(610, 1, 11, 8, 0.5f)).then(layerStep(16, 1)), waveStep(16, 2, 6, 0.032f, 0.016f, 0.30004883f, 0.0f)).then(tintStep(16, 0.5f, 0.75f, 0.0f, Config.toGdxColor(13311))).then(layerStep(14, 0)).then(layerStep(16, 0)).then(fadeOutStep(0.4f)), fadeStep(4, 0, 0.75f, 0.0f, 0.05f));
        timeline.setTarget(GameLoadTask.STAGE);
        GameLoadTask.schedule(timeline);
        return this;
    }
}
