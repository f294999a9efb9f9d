/*
 * Builds the intro effect as one layered chain and registers it with the loader. build starts from
 * an empty LayerBuilder and wraps it from the inside out. Each mix or blend call takes the chain
 * built so far, one stripe and a float, and the result is extended with more layers before the
 * next wrap. The finished chain is stored, placed on the loader's main layer and passed to
 * GameLoadTask.setEffect.
 */
package app.game;

public final class IntroAnimation extends Effect
{
    public IntroAnimation(Context4 unit)
    {
        super(unit);
    }

    @Override
    public final Effect build()
    {
        // The innermost part opens a group masked with mask(18, true) and scaled by 0.6, then
        // opens another with particle 1806, a pulse and stripe 1. mixWithGain then folds in stripe
        // 0 with 0.4.
        LayerBuilder layer;
        // Working outward, each ColorBlend.blend wraps the chain so far with one more stripe (3,
        // then 2, then 4) and a rising float (1.2, 1.6, 1.9), and the outermost blend adds smoke
        // with 2.3. The three particle 1426 layers differ only in their fifth argument, which is
        // spaced by a third of 1000 (0, 333.33, 666.67). The gradient runs 0.0 to 0.625 midway and
        // 0.625 to 0.0 at the end, tint(16, 1) is later matched by tint(16, 0), and mask(18,
        // false) pairs with the opening mask(18, true).
        layer =
                NodeOps.combine(
                        ColorBlend.blend(
                                ColorBlend.blend(
                                        ColorBlend.blend(
                                                ColorBlend.blend(
                                                        AudioMixUtil.mixWithGain(
                                                                LayerBuilder.create()
                                                                        .beginGroup()
                                                                        .blendWith(mask(18, true))
                                                                        .scaleBy(0.6F)
                                                                        .endGroup()
                                                                        .beginGroup()
                                                                        .add(particle((byte) 2, (short) 1806, 1, 14, 0.0F, 0.46875F, resource))
                                                                        .blendWith(pulse(675))
                                                                        .add(stripe(675, 1, 9, 11, 0.5F)),
                                                                stripe(675, 0, 9, 11, 0.5F),
                                                                0.4F
                                                        )
                                                                .add(shimmer(1, 0.25F))
                                                                .endGroup()
                                                                .endGroup()
                                                                .next()
                                                                .scaleBy(0.8F)
                                                                .beginGroup()
                                                                .add(particle((byte) 2, (short) 1426, 2, 16, 0.0F, 0.9921875F, resource))
                                                                .add(particle((byte) 2, (short) 1426, 2, 16, 333.33334F, 0.9921875F, resource))
                                                                .add(particle((byte) 2, (short) 1426, 2, 16, 666.6667F, 0.9921875F, resource)),
                                                        stripe(675, 3, 11, 8, 0.25F),
                                                        1.2F
                                                )
                                                        .add(gradient(16, 0.75F, 0.0F, 0.625F, Config.toGdxColor(31))),
                                                stripe(675, 2, 11, 8, 0.25F),
                                                1.6F
                                        )
                                                .add(tint(16, 1)),
                                        stripe(675, 4, 11, 8, 0.25F),
                                        1.9F
                                ),
                                smoke(16, 2, 6, 0.016F, 0.032F, 0.30004883F, -0.100097656F),
                                2.3F
                        ),
                        stripe(675, 5, 11, 8, 0.5F)
                )
                        .add(gradient(16, 1.25F, 0.625F, 0.0F, Config.toGdxColor(31)))
                        .add(fadeOut(0.4F))
                        .add(tint(16, 0))
                        .blendWith(mask(18, false))
                        .endGroup()
                        .beginGroup()
                        .endGroup();
        // chain must be assigned first, because the setEffect call below reads this.chain rather
        // than the local.
        this.chain = layer;
        // The layer is placed before registration, so the loader receives an effect that already
        // sits on the main layer.
        layer.setLayer(GameLoadTask.mainLayer);
        GameLoadTask.setEffect(this.chain);
        return this;
    }
}
