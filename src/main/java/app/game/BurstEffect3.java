/*
 * Builds a layered burst effect by nesting one chain of builder calls and storing the result as
 * this effect's region. The innermost chain starts from TrackTemplates.baseTemplate(0.6f) and adds
 * two particles, an alpha, tints, base frame 693, a wipe and a sprite. That chain is passed with a
 * mask and gain 0.3f to AudioMixUtil.mixWithGain and extended with two more particles and two
 * sprites. It is then blended with a further sprite at 0.58f and with a transform. Finally it gets
 * closing tints, a fade and group markers, and is given the default preset and registered.
 */
package app.game;

/** Effect assembled from layered particles, sprites, masks and tints. */
public final class BurstEffect3 extends Effect {
    public BurstEffect3(Context4 anim) { super(anim); }

    @Override
    public final Effect build() {
        // Arguments are evaluated innermost first, so the baseTemplate chain is fully built before
        // mixWithGain, ColorBlend.blend and MathUtils.blendAll wrap it in turn; the trailing tint,
        // fade and group calls apply to the builder that blendAll returns.
        final LayerBuilder layers = MathUtils.blendAll(
                ColorBlend.blend(
                        AudioMixUtil.mixWithGain(
                                TrackTemplates.baseTemplate(0.6f)
                                        .add(particle(
                                                (byte) 2, (short) 1489,
                                                (byte) 1,
                                                (byte) 14,
                                                0.0f,
                                                0.9921875f,
                                                resource))
                                        .add(particle(
                                                (byte) 2, (short) 1376,
                                                (byte) 1,
                                                (byte) 16,
                                                500.0f,
                                                0.0f, resource))
                                        .add(alpha((byte) 1, 0.65f))
                                        .add(tint((byte) 14, (byte) 1))
                                        .setBase(frame(693))
                                        .add(wipe(
                                                693, (byte) 2, 9, 11,
                                                0.5f, 240.0f))
                                        .add(sprite(
                                                693, (byte) 4, 11, 8,
                                                0.5f))
                                        .add(tint((byte) 16, (byte) 1)),
                                mask(
                                        (byte) 16, (byte) 2, 8,
                                        0.032f, 0.016f,
                                        0.30004883f, 0.0f),
                                0.3f)
                                .add(particle(
                                        (byte) 2, (short) 1652,
                                        (byte) 2,
                                        (byte) 16,
                                        0.0f,
                                        0.9921875f,
                                        resource))
                                .add(particle(
                                        (byte) 2, (short) 1402,
                                        (byte) 1,
                                        (byte) 16,
                                        333.33334f,
                                        0.9921875f,
                                        resource))
                                .add(sprite(693, (byte) 5, 11, 8, 0.5f))
                                .add(sprite(
                                        693, (byte) 0, 11, 8, 0.5f)),
                        sprite(693, (byte) 1, 11, 8, 0.5f),
                        0.58f),
                transform(
                        (byte) 16, (byte) 2, 1, 0.0f,
                        0.064f, 0.39990234f, -0.39990234f))
                .add(tint((byte) 14, (byte) 0))
                .add(tint((byte) 16, (byte) 0))
                .add(fade(0.4f))
                .endGroup().beginGroup().endGroup();
        // region is set before registerRegion is called, because that call receives region rather
        // than the local layers.
        region = layers;
        // layers and region are the same object here, so the preset set through layers is already
        // on the region when it is registered.
        layers.setPreset(GameLoadTask.DEFAULT_PRESET);
        GameLoadTask.registerRegion(region);
        // Returning this lets build() be chained on a new effect and still give back the Effect
        // type.
        return this;
    }
}
