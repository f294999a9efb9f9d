/*
 * Assembles an effect layer from fixed constants and hands it to GameLoadTask. A base layer is
 * made from an ambient, three glows, a tint and three streaks under shade 293. It is mixed with a
 * fourth streak at gain 0.4, tinted, and blended with a pulse. Both tints are then reset, a 0.4
 * fade-out is added, and the result is flattened.
 */
package app.game;

public final class WaterPresetBuilder extends Effect {

    public WaterPresetBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public Effect build() {
        LayerBuilder layer = MathUtils.blendAll(
            AudioMixUtil.mixWithGain(
                LayerBuilder.create()
                    .newLayer()
                    .append(ambient(1, 0.4f))
                    .append(glow((byte) 2, (short) 1421, 1, 16, 166.66667f, 0.859375f, resource))
                    .append(glow((byte) 2, (short) 1575, 2, 16, 500.0f, 0.859375f, resource))
                    .append(glow((byte) 2, (short) 1693, 1, 16, 500.0f, 0.9375f, resource))
                    .append(tint(14, 1))
                    .applyShade(shade(293))
                    .append(streak(293, 1, 11, 8, 0.5f))
                    .append(streak(293, 0, 11, 8, 0.5f))
                    .append(streak(293, 2, 11, 8, 0.25f)),
                streak(293, 3, 11, 8, 0.25f),
                0.4f
            ).append(tint(16, 1)),
            pulse(16, 2, 3, 0.032f, 0.016f, 0.5f, 0.0f)
        )
        .append(tint(14, 0))
        .append(tint(16, 0))
        .append(fadeOut(0.4f))
        .flatten()
        .newLayer()
        .flatten();

        // registerLayer reads the field just set, so the stored layer and the registered layer are
        // the same object.
        effectLayer = layer;
        layer.setOutput(GameLoadTask.defaultOutput);
        GameLoadTask.registerLayer(effectLayer);
        return this;
    }
	
}
