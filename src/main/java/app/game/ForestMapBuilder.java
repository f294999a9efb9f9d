/*
 * Composes the forest effect layer from nested builder blocks, blends and scales, then applies the
 * palette, registers the layer and returns this. The innermost block sets up a spark, a sweep and
 * a tint. It then adds bursts, a wave and a trail under mask 2, which NodeOps.combine merges with
 * an upward ramp. Masks are switched, an icon-462 block with spin and stripes is added, and the
 * chain is flattened and scaled.
 */
package app.game;

public final class ForestMapBuilder extends Effect
{

    public ForestMapBuilder(Context4 invoker)
    {
        super(invoker);
    }

    @Override
    public final Effect build()
    {
        // The inner ColorBlend.blend mixes the combined chain with a glow at factor 1.6, and the
        // outer one mixes that result with a ramp at 2.2. Ramps from 0f to 240/256f (0.9375) are
        // later undone by ramps from 240/256f to 0f. Likewise spark 18 and tints 14 and 16, turned
        // on early, are passed false or 0 near the end. The first flatten scales by 0.4f, the
        // outer one by 2.8f.
        layer = ColorBlend.blend(
                ColorBlend.blend(
                        NodeOps.combine(LayerBuilder
                                .create()
                                .begin()
                                    .with(spark(18, true))
                                    .add(sweep(0, 0.3f))
                                    .add(tint(14, 1))
                            .end()
                            .begin()
                                .add(burst((byte)2, (short)1480, 1, 14, 583.3333f, 220 / 256f, resource))
                                .add(wave(1, 1, 800.0f, 208.0f))
                                .add(burst((byte)2, (short)1376, 1, 14, 1133.3334f, 0f, resource))
                                .with(trail(4))
                                .with(mask(2, true)),
                        ramp(4, 0, 0f, 240 / 256f, 0.05f)
                )
                .with(mask(0, false))
                .with(mask(1, false))
                .add(ramp(4, 0, 240 / 256f, 0f, 0.05f))
                .add(pulse(4, -20, 0, 2.4f))
                .with(icon(462))
                .add(spin(462, 0, 9, 11, 0.5f, 360f))
                .add(sweep(1, 0.25f))
                .flatten()
                .scale(0.4f)
                .begin()
                    .add(burst((byte)2, (short)1452, 1, 16, 83.333336f, 230 / 256f, resource))
                    .add(burst((byte)2, (short)1438, 2, 16, 250.0f, 230 / 256f, resource))
                    .add(stripe(462, 2, 11, 8, 0.5f))
                    .add(stripe(462, 3, 11, 8, 0.5f))
                    .add(stripe(462, 1, 0, 8, 0.5f))
                    .add(tint(16, 1)),
                    glow(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0f),
                1.6f),
        ramp(4, 0, 0f, 240 / 256f, 0.05f), 2.2f)
        .with(mask(1, true))
        .with(mask(0, true))
        .end()
        .end()
        .flatten()
        .scale(2.8f)
        .begin()
        .add(ramp(4, 0, 240 / 256f, 0f, 0.05f))
        .add(tint(14, 0))
        .add(tint(16, 0))
        .add(fade(0.4f))
        .with(spark(18, false))
        .end()
        .end()
        .end()
        .begin()
        .end();

        layer.setPalette(palette);
        // The palette is set before registering, so the layer is registered with it already
        // applied.
        register(layer);

        return this;
    }

}
