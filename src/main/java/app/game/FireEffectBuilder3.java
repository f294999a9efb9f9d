/*
 * Builds a layered effect and registers it for loading. The single chain in build mixes a sampled
 * step and textured animated frames at 0.40 gain, then adds a fade, a looping stage at 0.80 speed,
 * three frame strips, and a toggle and shake pair. A second sample is blended over all of this,
 * followed by a hold and a closing toggle.
 */
package app.game;

public final class FireEffectBuilder3 extends Effect {
    public FireEffectBuilder3(final Context4 ctx) { super(ctx); }

    @Override
    public final Effect build() {
        final LayerBuilder layout = MathUtils.blendAll(
            AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.60f)
                .append(sampleStep((byte) 2, (short) 1459, 1, 14, 0.0f, 0.859375f, sampleBank))
                .withTexture(textureFor(286)), animatedFrames(286, 2, 9, 11, 0.50f, 480.0f), 0.40f)
                .append(fadeStep(1, 0.40f)).nextStage().nextStage().loopStage().withSpeed(0.80f).openStage()
                .append(frameStrip(286, 0, 11, 8, 0.50f)).append(frameStrip(286, 1, 11, 8, 0.50f))
                .append(frameStrip(286, 3, 11, 8, 0.50f))
                .append(toggleStep(16, 1)).append(shakeStep(16, 2, 1, 0.016f, 0.048f, 0.30004883f, -0.30004883f)),
            sampleStep((byte) 2, (short) 1475, 2, 16, 0.0f, 0.9375f, sampleBank))
            .append(holdStep(0.40f)).append(toggleStep(16, 0))
            .nextStage().openStage().nextStage();
        // root has to be assigned before register(root) on the next lines, because register reads
        // the field rather than the local.
        root = layout;
        layout.attachTo(GameLoadTask.queue);
        GameLoadTask.register(root);
        // Returns this so the built effect can be used directly in the caller's expression.
        return this;
    }
}
