/*
 * Builds a layered effect and registers it for loading. It opens with a fade, then mixes two
 * sampled steps with a textured frame strip at 0.60 gain. Next it ramps up, toggles on and blends
 * a tint that rises to 0.625 and falls back, then toggles off, ramps down and holds.
 */
package app.game;

public final class SparkEffectBuilder3 extends Effect {
    public SparkEffectBuilder3(final Context4 ctx) { super(ctx); }

    @Override
    public final Effect build() {
        final LayerBuilder layout = MathUtils.blendAll(
            AudioMixUtil.mixWithGain(LayerBuilder.create().openStage().append(fadeStep(1, 0.40f)).nextStage().openStage()
                .append(sampleStep((byte) 2, (short) 1517, 1, 16, 0.0f, 0.9375f, sampleBank))
                .append(sampleStep((byte) 2, (short) 1518, 2, 16, 750.0f, 0.703125f, sampleBank))
                .withTexture(textureFor(552)), frameStrip(552, 0, 11, 8, 0.50f), 0.60f)
                .append(rampStep(4, 15855, 0.0f, 0.75f, 0.025f)).append(toggleStep(16, 1)),
            tintStep(16, 0.25f, 0.0f, 0.625f, Config.toGdxColor(0)))
            .append(tintStep(16, 0.25f, 0.625f, 0.0f, Config.toGdxColor(0))).append(toggleStep(16, 0))
            .append(rampStep(4, 15855, 0.75f, 0.0f, 0.025f)).append(holdStep(0.40f))
            .nextStage().openStage().nextStage();
        // root has to be assigned before register(root), which reads the field.
        root = layout;
        layout.attachTo(GameLoadTask.queue);
        GameLoadTask.register(root);
        return this;
    }
}
