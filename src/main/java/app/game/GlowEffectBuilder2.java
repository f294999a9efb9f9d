/*
 * Builds a layered effect. A base track and filtered samples with two delays are mixed at gain
 * 0.8, then blended with a fade in and a fade out at gain 0.6. The finished layer is attached
 * under the loader root and registered.
 */
package app.game;

public final class GlowEffectBuilder2 extends Effect {

    public GlowEffectBuilder2(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // All three filterStep calls use filter 1007. The third goes to mixWithGain as its own
        // argument, next to the 0.8 gain, and is not added to the chain.
        layer = MathUtils.blendAll(
                AudioMixUtil.mixWithGain(
                        LayerBuilder.create().open().add(this.baseTrack(1, 0.6F)).close().open()
                                .add(this.sample((byte) 2, (short) 1417, 1, 14, 0.0F, 0.9375F, context))
                                .add(this.sample((byte) 2, (short) 1376, 1, 14, 1500.0F, 0.0F, context))
                                .add(this.delay(1, 0, 0.0F, 1440.0F))
                                .add(this.sample((byte) 2, (short) 1483, 2, 14, 0.0F, 0.9921875F, context))
                                .add(this.delay(2, 0, 0.0F, 1440.0F))
                                .add(this.sample((byte) 2, (short) 1358, 1, 14, 1583.3334F, 0.9375F, context))
                                .add(this.sample((byte) 2, (short) 1471, 2, 14, 1583.3334F, 0.46875F, context))
                                .withFilter(this.filter(1007))
                                .add(this.filterStep(1007, 0, 11, 9, 0.4F))
                                .add(this.filterStep(1007, 1, 9, 8, 0.4F)),
                        this.filterStep(1007, 2, 9, 8, 0.4F),
                        0.8F),
                this.fade(14, 0.25F, 0.0F, 0.75F, Config.toGdxColor(32767)))
                .add(this.fade(14, 0.25F, 0.75F, 0.0F, Config.toGdxColor(32767)))
                .setGain(0.6F)
                .close()
                .open()
                .close();
        // Attaches the layer under the shared root, then registers it; build returns this, so
        // calls can chain.
        layer.attachTo(GameLoadTask.root);
        GameLoadTask.register(layer);

        return this;
    }
}
