/*
 * Builds one layered effect from a fixed chain of tile, modulate, radial, pulse, spark, icon and
 * shape layers, then registers it with the loading timeline.
 */
package app.game;

public final class BuffEffectBuilder extends Effect {
    public BuffEffectBuilder(final Context4 entity) {
        super(entity);
    }

    @Override
    public final Effect build() {
        // Modulate layers 0 and 1 and spark layers 14 and 16 each appear twice. Inside the blended
        // chain they are called with one flag value, and after the blend with the opposite value.
        // Changing any id, duration or scale constant changes the effect.
        LayerBuilder effect = MathUtils.blendAll(NodeOps.combine(LayerBuilder.create().build().with(tile(25)).with(modulate(2, true)),
                radial(4, 0, 0.0f, 0.8125f, 0.05f))
                .with(modulate(0, false)).with(modulate(1, false)).reversed().build().then(pulse(1, 0, 32, 0.96f))
                .then(radial(3, 0, 0.8125f, 0.0f, 0.05f)).with(spark(14, true)).with(spark(16, true))
                .then(iconAnimation((byte) 2, (short) 1471, 1, 16, 0.0f, 0.9375f, this.resourceEntry))
                .then(iconAnimation((byte) 2, (short) 1473, 2, 14, 750.0f, 0.9375f, this.resourceEntry)).with(shapeLayer(438))
                .then(shapeRadial(438, 2, 0, 8, 0.5f))
                .then(shapeRadial(438, 3, 0, 8, 0.5f)).normalize().scale(0.4f).build().scale(0.6f).reversed().reversed()
                .normalize().scale(0.8f).build()
                .then(shapeRadial(438, 0, 9, 8, 0.4f)), radial(3, 0, 0.0f, 0.8125f, 0.075f))
                .with(spark(14, false)).with(spark(16, false))
                .with(modulate(0, true)).with(modulate(1, true)).then(radial(2, 0, 0.8125f, 0.0f, 0.025f)).scale(0.6f)
                .reversed().build().reversed();
        // root is assigned before binding and registration, so GameLoadTask receives the finished
        // effect. build returns this so calls can be chained.
        this.root = effect;
        effect.bindTo(GameLoadTask.timeline);
        GameLoadTask.add(this.root);
        return this;
    }
}
