/*
 * Builds one scene effect by composing a nested tree of layers and modifiers, then stores it in
 * the inherited region field, attaches it under GameLoadTask.root and registers it. The expression
 * is evaluated innermost first: a grouped opacity layer with its modifiers and the layers added
 * inside NodeOps.combine come first. That result is then wrapped outward by mixWithGain, blendAll,
 * another combine and finally Combiner.combine. build returns the effect itself so callers can
 * chain on it.
 */
package app.game;

public final class SceneBuilder extends Effect {
    /**
     * Passes the context straight to Effect; nothing is built until build is called.
     */
    public SceneBuilder(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        LayerBuilder scene0;
        // Each helper takes the builder produced so far plus one extra layer, and its result keeps
        // receiving addLayer and addModifier calls, so within each chain layers are added in the
        // order written. The first group is closed and a new one opened before the first fade. The
        // outer chain closes and reopens a group again before the final channel and delay layers.
        // The first and last fadeLayer calls share their arguments, with the two middle values
        // swapped.
        scene0 = Combiner.combine(
                NodeOps.combine(
                        MathUtils.blendAll(
                                AudioMixUtil.mixWithGain(
                                        NodeOps.combine(
                                                                LayerBuilder.create().openGroup()
                                                                        .addLayer(opacityLayer(1, 0.4f))
                                                                        .addModifier(tintModifier(26))
                                                                        .addModifier(toggleModifier(2, true))
                                                                        .closeGroup()
                                                                        .openGroup(),
                                                                fadeLayer(4, 0, 0.0f, 0.9375f, 0.025f)
                                                        )
                                                        .addLayer(scaleLayer(4, 0, 24, 1.12f))
                                                        .addModifier(toggleModifier(1, false))
                                                        .addModifier(toggleModifier(0, false))
                                                        .addLayer(fadeLayer(4, 0, 0.9375f, 0.0f, 0.025f))
                                                        .addLayer(spriteLayer((byte) 2, (short) 1418, 1, 16, 0.0f, 0.78125f, resource))
                                                        .addLayer(spriteLayer((byte) 2, (short) 1376, 1, 16, 1333.3334f, 0.0f, resource))
                                                        .addLayer(offsetLayer(1, 0, 0.0f, 1120.0f))
                                                        .addLayer(offsetLayer(1, 1, 800.0f, 480.0f))
                                                        .addLayer(spriteLayer((byte) 2, (short) 1475, 2, 16, 333.33334f, 0.9921875f, resource))
                                                        .addLayer(spriteLayer((byte) 2, (short) 1475, 2, 16, 666.6667f, 0.390625f, resource))
                                                        .addLayer(spriteLayer((byte) 2, (short) 1475, 2, 16, 1000.0f, 0.234375f, resource))
                                                        .addLayer(spriteLayer((byte) 2, (short) 1475, 2, 16, 1333.3334f, 0.078125f, resource))
                                                        .addModifier(sourceModifier(497))
                                                        .addLayer(frameLayer(497, 0, 11, 8, 0.5f))
                                                        .addLayer(frameLayer(497, 1, 11, 8, 0.5f))
                                                        .addLayer(frameLayer(497, 2, 11, 8, 0.5f)),
                                                frameLayer(497, 3, 11, 8, 0.5f), 0.4f)
                                        .addLayer(channelLayer(16, 1)),
                                jitterLayer(16, 2, 4, 0.016f, 0.032f, -0.30004883f, 0.39990234f)
                        ),
                        fadeLayer(4, 0, 0.0f, 0.9375f, 0.05f)
                ).addModifier(toggleModifier(0, true)).addModifier(toggleModifier(1, true)).closeGroup().openGroup()
                        .addLayer(channelLayer(16, 0))
                        .addLayer(delayLayer(0.4f)),
                fadeLayer(4, 0, 0.9375f, 0.0f, 0.025f));
        // Assigning region first matters because register reads region, not the local; swapping
        // these steps would register the previous value.
        region = scene0;
        scene0.attachTo(GameLoadTask.root);
        GameLoadTask.register(region);
        return this;
    }
}
