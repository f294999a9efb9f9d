/*
 * Builds a layered skill effect in one nested chain of builder calls and registers it as this
 * effect's region. The inner group adds a gradient, base frame 671, two particles, a tint, an
 * alpha, a transform, a color ramp and a sprite. It is mixed with another sprite at 0.3f and
 * blended with a third sprite. The outer chain then adds a color ramp and gradient whose start and
 * end values mirror the inner ones, followed by a fade, a tint and group markers.
 */
package app.game;

/** Effect assembled from layered particles, sprites, tints and color ramps. */
public final class SkillEffect3 extends Effect {
    public SkillEffect3(Context4 anim) { super(anim); }

    @Override
    public final Effect build() {
        // The inner group is opened with beginGroup on LayerBuilder.create(); the endGroup after
        // the final tint closes a group, and the beginGroup/endGroup pair after it adds an empty
        // group.
        final LayerBuilder layers = MathUtils.blendAll(
                AudioMixUtil.mixWithGain(
                        LayerBuilder.create().beginGroup()
                                .add(gradient(2, (byte) 0, 0.0f, 0.375f,
                                        0.075f))
                                .setBase(frame(671))
                                .add(particle(
                                        (byte) 2, (short) 1589, (byte) 1,
                                        (byte) 14,
                                        0.0f,
                                        0.9921875f, resource))
                                .add(particle(
                                        (byte) 2, (short) 1504, (byte) 2,
                                        (byte) 14,
                                        250.0f,
                                        0.9921875f, resource))
                                .add(tint((byte) 16, (byte) 1))
                                .add(alpha((byte) 0, 0.4f))
                                .add(transform(
                                        (byte) 16, (byte) 2, 6, 0.016f, 0.016f,
                                        0.020019531f, -0.020019531f))
                                .add(colorRamp(
                                        (byte) 14, 0.75f, 0.0f, 0.3125f,
                                        Config.toGdxColor(16927)))
                                .add(sprite(671, (byte) 0, 9, 8, 0.5f)),
                        sprite(671, (byte) 1, 9, 8, 0.5f),
                        0.3f),
                sprite(671, (byte) 0, 9, 8, 0.5f))
                .add(colorRamp(
                        (byte) 14, 0.75f, 0.3125f, 0.0f,
                        Config.toGdxColor(16927)))
                .add(gradient(2, (byte) 0, 0.375f, 0.0f, 0.075f))
                .add(fade(0.4f))
                .add(tint((byte) 16, (byte) 0))
                .endGroup().beginGroup().endGroup();
        // As in the other effects, region is set first because registerRegion reads region, and
        // setPreset on layers affects the same object.
        region = layers;
        layers.setPreset(GameLoadTask.DEFAULT_PRESET);
        GameLoadTask.registerRegion(region);
        return this;
    }
}
