/*
 * Effect whose build assembles one layered chain with LayerBuilder's fluent calls and then
 * installs it. Stages are combined from the inside out: mixWithGain joins the first builder with a
 * filter stage at 0.2, ColorBlend.blend adds another at 0.6, and MathUtils.blendAll joins that
 * result with a sweep before further stages are appended. The finished layer becomes region and is
 * then attached to the default layout and registered with GameLoadTask, in that order.
 */
package app.game;

public final class StageBuilder2 extends Effect {

    public StageBuilder2(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Every open() in the chain is matched by a close(): the first group closes after the sine
        // wave, the second after the fade, and the last one right at the end.
        LayerBuilder layer = MathUtils.blendAll(
                ColorBlend.blend(
                        AudioMixUtil.mixWithGain(
                                LayerBuilder.create().open()
                                        .withSource(noiseSource(18, true))
                                        .then(sineWave(1, 0.4f))
                                        .close().open()
                                        .then(bitPattern((byte) 2, (short) 1499, 1, 16, 0, 0.9921875f, noiseBase))
                                        .then(envelope(1, 1, 800, 160))
                                        .then(bitPattern((byte) 2, (short) 1718, 2, 16, 666.6667f, 0.9921875f,
                                                noiseBase))
                                        .withSource(ramp(657))
                                        .then(filterStage(657, 0, 11, 8, 0.5f))
                                        .then(filterStage(657, 0, 11, 8, 0.25f))
                                        .then(filterStage(657, 1, 11, 8, 0.25f))
                                        .then(filterStage(657, 1, 11, 8, 0.25f))
                                        .then(filterStage(657, 3, 11, 8, 0.25f))
                                        .then(tone(16, 1)),
                                filterStage(657, 2, 11, 8, 0.25f), 0.2f),
                        filterStage(657, 3, 11, 8, 0.25f), 0.6f)
                        .then(filterStage(657, 3, 11, 8, 0.25f))
                        .then(glide(16, 0.75f, 0, 0.5f, Config.toGdxColor(32064))),
                sweep(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                        .withSource(noiseSource(18, false))
                        .then(tone(16, 0))
                        .then(glide(16, 0.75f, 0.5f, 0, Config.toGdxColor(32064)))
                        .then(fade(0.4f))
                        .close().open().close();

        // region must be assigned before attach and registerStage, because both calls use the
        // field; build returns this, so the caller gets the same effect with its region filled.
        this.region = layer;
        this.region.attach(GameLoadTask.defaultLayout);
        GameLoadTask.registerStage(this.region);

        return this;
    }

}
