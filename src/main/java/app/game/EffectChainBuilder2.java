/*
 * Assembles a timed layer effect through LayerBuilder's fluent chain. A first stage sits between
 * two phase markers and blends a sprite layer and two regions with a gradient, masked by texture
 * 681 and blended with a scroll layer. A second locked stage adds another sprite layer and
 * gradient, and a last stage holds a pulse.
 */
package app.game;

public final class EffectChainBuilder2 extends Effect {
    public EffectChainBuilder2(final Context4 spriteGroup2) {
        super(spriteGroup2);
    }

    @Override
    public final Effect build() {
        this.layerBuilder = ColorBlend.blend(ColorBlend.blend(LayerBuilder.create().group()
                .add(this.phase(0, 0.4F)).then().lock(0.6F).group()
                    .add(this.spriteLayer((byte) 2, (short) 1665, 1, 14, 0.0F, 0.9921875F, resource))
                    .add(this.region(1, 1, 640.0F, 480.0F))
                    .add(this.region(1, 0, 320.0F, 640.0F)),
                        this.gradient(14, 2, 1, 0.0F, 0.096F, 0.19995117F, -0.19995117F), 0.8F)
                .withMask(this.loadTexture(681)), this.scrollLayer(681, 0, 9, 11, 0.5F, 552.0F), 1.2F)
                .add(this.phase(1, 0.4F)).end().end()
                .then().lock(1.6F).group().add(this.spriteLayer((byte) 2, (short) 1468, 2, 16, 0.0F, 0.9921875F, resource))
                .add(this.gradient(16, 2, 1, 0.0F, 0.096F, 0.19995117F, -0.19995117F)).end().end().end().group()
                .then().lock(0.4F).group().add(this.pulse(0.4F)).end().end().end().group().end();
        // The default settings are applied before registration, and build returns this effect
        // rather than the builder.
        this.layerBuilder.configure(GameLoadTask.DEFAULT);
        GameLoadTask.register(this.layerBuilder);
        return this;
    }
}
