/*
 * Assembles an effect layer from fixed constants and hands it to GameLoadTask, building nested
 * mixes and blends from the inside out. An ambient base is combined with a ramp, then given two
 * glows, a haze and a streak under shade 603. It is mixed with another streak at gain 1.2, then
 * with a pulse at 1.22. The result is flattened twice, normalized and exposed at 1.42.
 */
package app.game;

public final class ZoneLayerBuilder extends Effect {

    public ZoneLayerBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public Effect build() {
        // The outer calls apply last. A second layer of glows, streaks and a tint is blended with
        // a wobble and faded out over 0.25. Finally it is blended with a ramp whose 0 and 0.8125
        // arguments are swapped relative to the inner ramp.
        LayerBuilder layer = MathUtils.blendAll(
            MathUtils.blendAll(
                AudioMixUtil.mixWithGain(
                    AudioMixUtil.mixWithGain(
                        NodeOps.combine(
                            LayerBuilder.create()
                                .newLayer()
                                .append(ambient(0, 0.25f)),
                            ramp(4, 0, 0.0f, 0.8125f, 0.075f)
                        )
                            .append(glow((byte) 2, (short) 1483, 1, 14, 0.0f, 0.8984375f, resource))
                            .append(haze(1, 0, 0.0f, 1024.0f))
                            .append(glow((byte) 2, (short) 1437, 2, 16, 1000.0f, 0.9375f, resource))
                            .applyShade(shade(603))
                            .append(streak(603, 0, 9, 8, 0.5f)),
                        streak(603, 3, 9, 8, 0.5f),
                        1.2f
                    ),
                    pulse(14, 2, 1, 0.016f, 0.032f, 2.0f, 0.0f),
                    1.22f
                )
                    .append(ambient(1, 0.2f))
                    .flatten()
                    .flatten()
                    .normalize()
                    .exposure(1.42f)
                    .newLayer()
                    .append(glow((byte) 2, (short) 1448, 1, 16, 0.0f, 0.9375f, resource))
                    .append(glow((byte) 2, (short) 1475, 2, 16, 0.0f, 0.9375f, resource))
                    .append(streak(603, 1, 11, 8, 0.5f))
                    .append(streak(603, 2, 11, 8, 0.5f))
                    .append(streak(603, 4, 11, 8, 0.5f))
                    .append(tint(14, 1)),
                wobble(16, 2, 1, 0.016f, 0.032f, -0.19995117f, 0.19995117f)
            )
                .append(fadeOut(0.25f))
                .append(tint(14, 0)),
            ramp(4, 0, 0.8125f, 0.0f, 0.075f)
        );

        effectLayer = layer;
        layer.setOutput(GameLoadTask.defaultOutput);
        GameLoadTask.registerLayer(effectLayer);
        return this;
    }
	
}
