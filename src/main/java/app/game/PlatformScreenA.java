/*
 * Assembles one layered effect by running a LayerBuilder chain through nested NodeOps.combine and
 * AudioMixUtil.mixWithGain calls, then stores it in the inherited effect field, gives it the
 * default entry curve and registers it with GameLoadTask. Java evaluates the innermost builder
 * chain first, and each combine or mix result is chained with more add and addEffect calls, so
 * layers are appended in reading order across the nesting. Group 0 is opened in the innermost
 * chain and closed only on the outermost result, and an empty group 1 follows it.
 */
package app.game;

// Builds the platform's layered effect and registers it.
public final class PlatformScreenA extends Effect {

    public PlatformScreenA(Context4 owner) {
        super(owner);
    }

    @Override
    public Effect build() {
        // The mixWithGain step takes the builder chain, one more sparkle layer and the factor
        // 0.12f. The two outer combine calls each pair the running result with one extra layer,
        // first a sparkle and then a ramp, before more layers are added to what they return.
        effect = NodeOps.combine(
            NodeOps.combine(
                AudioMixUtil.mixWithGain(
                    NodeOps.combine(
                        LayerBuilder.create()
                            // Group 0: platform layers
                            .beginGroup()
                            .add(sway(0, 0.25f))
                            .addEffect(trail(30))
                            .add(spriteLayer((byte)2, (short)1736, 2, 14, 0.0f, 0.234375f, texture))
                            .add(fadeLayer(2, 1, 1280.0f, 160.0f))
                            .add(spriteLayer((byte)2, (short)1376, 2, 14, 1500.0f, 0.0f, texture))
                            .addEffect(colorLayer(2, true)),
                        ramp(4, 0, 0.0f, 0.8125f, 0.025f))
                        .add(ramp(3, 0, 0.8125f, 0.0f, 0.05f))
                        .add(pulse(4, 36, 0, 1.92f))
                        .addEffect(colorLayer(0, false))
                        .addEffect(colorLayer(1, false))
                        .addEffect(glow(14, true))
                        .addEffect(glow(16, true))
                        .add(spriteLayer((byte)2, (short)1849, 1, 16, 0.0f, 0.546875f, texture))
                        .add(spriteLayer((byte)2, (short)1819, 1, 16, 0.0f, 0.9375f, texture))
                        .add(spriteLayer((byte)2, (short)1376, 1, 16, 1083.3334f, 0.0f, texture))
                        .add(spriteLayer((byte)2, (short)1424, 1, 16, 500.0f, 0.9921875f, texture))
                        .add(spriteLayer((byte)2, (short)1424, 1, 16, 750.0f, 0.234375f, texture))
                        .addEffect(frame(588))
                        .add(angryEyes(14, 3))
                        .add(sparkle(588, 1, 9, 11, 0.5f))
                        .add(sparkle(588, 2, 9, 11, 0.5f))
                        .add(sparkle(588, 0, 9, 8, 0.5f))
                        .add(sparkle(588, 3, 9, 8, 0.5f))
                        .add(sparkle(588, 4, 9, 8, 0.5f))
                        .add(sparkle(588, 5, 9, 8, 0.5f))
                        .add(sparkle(588, 7, 9, 8, 0.5f)),
                    sparkle(588, 8, 9, 8, 0.5f),
                    0.12f)
                    .add(sway(1, 0.25f))
                    .add(wave(16, 1))
                    .add(gradient(16, 0.75f, 0.0f, 0.75f, Config.toGdxColor(30)))
                    .add(blur(16, 2, 8, 0.016f, 0.032f, 0.30004883f, 0.0f)),
                sparkle(588, 6, 11, 8, 0.5f)),
            ramp(3, 0, 0.0f, 0.8125f, 0.05f))
            .add(angryEyes(14, 4))
            .add(wave(16, 0))
            .add(gradient(16, 0.75f, 0.75f, 0.0f, Config.toGdxColor(30)))
            .addEffect(glow(14, false))
            .addEffect(glow(16, false))
            .add(ramp(2, 0, 0.8125f, 0.0f, 0.025f))
            .addEffect(colorLayer(0, true))
            .addEffect(colorLayer(1, true))
            .add(fade(0.25f))
            .endGroup()
            // Group 1: empty
            .beginGroup()
            .endGroup();
        // The curve is set before register, so the effect already carries it when GameLoadTask
        // receives it.
        effect.setCurve(GameLoadTask.DEFAULT_ENTRY);
        GameLoadTask.register(effect);
        // Returns this screen object, not the built effect, so callers read the result through the
        // effect field.
        return this;
    }
}
