/*
 * Builds a layered effect from one builder chain of fades, ripples, sprites, masked tiles, a
 * pulse, gradients and tints, then publishes it. build stores the finished builder in the
 * inherited layers field, gives it GameLoadTask's origin and passes it to GameLoadTask.setRegion,
 * returning this.
 */
package app.game;

public final class ChainSetup extends Effect {
    public ChainSetup(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // mixWithGain takes the chain up to scale(0.48).done() plus one more tile at gain 1.68.
        // Sprites, a pulse, a gradient and tint(16, 1) are added to its result, which
        // NodeOps.combine joins with the overlay before the closing ripple, gradient and tint(16,
        // 0).
        LayerBuilder layerBuilder = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().done().add(fade(0, 0.4f)).flip().done()
                .add(ripple(4, 10570, 0f, 0.8125f, 0.1f))
                .add(sprite((byte) 2, (short) 1455, 1, 14, 0f, 0.9921875f, spriteStyle))
                .add(sprite((byte) 2, (short) 1427, 2, 14, 0f, 0.546875f, spriteStyle))
                .add(sprite((byte) 2, (short) 1427, 2, 14, 500f, 0.546875f, spriteStyle))
                .withMask(mask(574))
                .add(tile(574, 0, 9, 8, 0.25f))
                .add(tile(574, 1, 9, 8, 0.25f))
                .add(tile(574, 2, 9, 8, 0.25f))
                .add(glow(0.75f))
                .soften().scale(0.48f).done(),
                tile(574, 2, 9, 8, 0.25f), 1.68f)

                .add(sprite((byte) 2, (short) 1450, 2, 16, 0f, 0.390625f, spriteStyle))
                .add(pulse(2, 1, 560f, 400f))
                .add(sprite((byte) 2, (short) 1376, 2, 16, 1000f, 0f, spriteStyle))
                .add(gradient(16, 0.75f, 0f, 0.375f, Config.toGdxColor(5125)))
                .add(tint(16, 1)),

                overlay(16, 2, 12, 0.016f, 0.016f, 0.19995117f, 0.0f))
                .add(ripple(4, 10570, 0.8125f, 0f, 0.1f))
                .add(gradient(16, 0.75f, 0.375f, 0f, Config.toGdxColor(5125)))
                .add(tint(16, 0))
                .flip().done().flip();

        layers = layerBuilder;
        LayerBuilder region = layerBuilder;
        region.setOrigin(GameLoadTask.ORIGIN);
        GameLoadTask.setRegion(layers);
        return this;
    }

}
