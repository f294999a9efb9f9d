/*
 * Builds the outro effect as one layered chain in the same inside-out way, then stores it, places
 * it on the loader's main layer and registers it.
 */
package app.game;

public final class OutroAnimation extends Effect
{
    public OutroAnimation(Context4 unit)
    {
        super(unit);
    }

    @Override
    public final Effect build()
    {
        LayerBuilder layer;
        // The innermost group is masked with mask(14, true) and holds a shimmer, particle 1504,
        // the first sweep and tint(14, 1). The next combine steps add a gradient running 0.0 to
        // 0.75, then sparkles and two particles, then the second sweep, and finally a gradient
        // running back from 0.75 to 0.0. The second sweep starts at 640, where the first one ends.
        // mask(14, false), tint(14, 0) and fadeOut(0.4) follow before an empty group.
        layer =
                NodeOps.combine(
                        NodeOps.combine(
                                NodeOps.combine(
                                        LayerBuilder.create()
                                                .beginGroup()
                                                .add(shimmer(0, 0.4F))
                                                .add(particle((byte) 2, (short) 1504, 1, 14, 166.66667F, 0.9375F, resource))
                                                .add(sweep(1, 0, 0.0F, 640.0F))
                                                .add(tint(14, 1))
                                                .blendWith(mask(14, true)),
                                        gradient(14, 0.5F, 0.0F, 0.75F, Config.toGdxColor(32767))
                                )
                                .add(sparkle(14, 3, 3, 0.016F, 0.048F, 0.19995117F, 0.0F))
                                .add(particle((byte) 2, (short) 1530, 2, 14, 166.66667F, 0.625F, resource))
                                .add(particle((byte) 2, (short) 1376, 2, 14, 1166.6666F, 0.0F, resource)),
                                sweep(2, 1, 640.0F, 480.0F)
                        ),
                        gradient(14, 0.5F, 0.75F, 0.0F, Config.toGdxColor(32767))
                )
                .blendWith(mask(14, false))
                .add(tint(14, 0))
                .add(fadeOut(0.4F))
                .endGroup()
                .beginGroup()
                .endGroup();
        this.chain = layer;
        layer.setLayer(GameLoadTask.mainLayer);
        GameLoadTask.setEffect(this.chain);
        return this;
    }
}
