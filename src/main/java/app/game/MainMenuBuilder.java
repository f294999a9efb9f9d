/*
 * Builds a fixed layer chain from the resource given at construction, stores it in layerChain,
 * applies the default style and registers it with GameLoadTask. Each call to build creates and
 * registers a new chain.
 */
package app.game;

public final class MainMenuBuilder extends Effect {
    public MainMenuBuilder(Context4 resource) {
        // Effect keeps the resource, and every bloom call in build reads it back as resource.
        super(resource);
    }

    @Override
    public final Effect build() {
        // The chain is built inside out. The innermost group ends in combine(filter(587)) and is
        // mixed with shift(587, 1, ...) at 1.6. More layers are added and mixed with shift(587, 0,
        // ...) at 2.0, then NodeOps.combine joins the result with a glow. The opening ripple and
        // the closing ripple swap their second and third floats, and tint(14, 1) and tint(16, 1)
        // are matched by tint(14, 0) and tint(16, 0) near the end.
        layerChain = NodeOps.combine(
                         AudioMixUtil.mixWithGain(
                             AudioMixUtil.mixWithGain(
                                 LayerBuilder.create()
                                     .pushGroup()
                                     .add(wave(0, 0.4F))
                                     .add(ripple(4, 0, 0.0F, 0.75F, 0.05F))
                                     .add(tint(14, 1))
                                     .add(bloom((byte) 2, (short) 1713, 1, 14, 0.0F, 0.9375F, resource))
                                     .add(bloom((byte) 2, (short) 1376, 1, 14, 1416.6666F, 0.0F, resource))
                                     .add(noise(1, 0, 0.0F, 1360.0F))
                                     .combine(
                                         filter(587)
                                     ),
                                 shift(587, 1, 9, 8, 0.5F),
                                 1.6F)
                                 .add(wave(1, 0.8F))
                                 .add(bloom((byte) 2, (short) 1510, 2, 16, 0.0F, 0.8984375F, resource))
                                 .add(bloom((byte) 2, (short) 1423, 1, 16, 583.3333F, 0.9921875F, resource))
                                 .add(bloom((byte) 2, (short) 1423, 2, 16, 666.6667F, 0.9921875F, resource))
                                 .add(bloom((byte) 2, (short) 1423, 1, 16, 750.0F, 0.9921875F, resource))
                                 .add(bloom((byte) 2, (short) 1423, 2, 16, 833.3333F, 0.9921875F, resource))
                                 .add(noise(1, 1, 640.0F, 480.0F)),
                             shift(587, 0, 9, 11, 0.5F),
                             2.0F)
                             .add(shift(587, 2, 11, 8, 0.5F))
                             .add(tint(16, 1)),
                         glow(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F))
                     .add(ripple(4, 0, 0.75F, 0.0F, 0.05F))
                     .add(tint(14, 0))
                     .add(tint(16, 0))
                     .add(fade(0.4F))
                     .popGroup()
                     .pushGroup()
                     .popGroup();
        layerChain.setStyle(GameLoadTask.defaultStyle);
        GameLoadTask.register(layerChain);
        // Returning this lets a caller use the built effect directly.
        return this;
    }
}
