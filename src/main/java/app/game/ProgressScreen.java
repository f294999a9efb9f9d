/*
 * Builds the progress screen's layer tree. A base template with a pulse, masked particles, a
 * sprite and a 640 by 480 region is mixed in turn with gradients of three colours. Further
 * flattened groups then add tints, a particle, a pulse and a second sprite, and two of those
 * groups are scaled by 0.6. The finished tree becomes root, gets the shared transition attached
 * and is handed to GameLoadTask for display.
 */
package app.game;

/**
 * The progress screen.
 */
public final class ProgressScreen extends Effect {
    public ProgressScreen(Context4 abortionSystem) {
        super(abortionSystem);
    }

    @Override public final Effect build() {
        // The calls run from the inside out: mixWithGain joins the template chain with the first
        // gradient at 0.12. Each blend then wraps the result with one more gradient at 0.24, 0.36,
        // 0.48 and 0.6, and the sixth gradient is added plainly.
        LayerBuilder layers =
            ColorBlend.blend(
            ColorBlend.blend(
            ColorBlend.blend(
            ColorBlend.blend(
            AudioMixUtil.mixWithGain(
            TrackTemplates.baseTemplate(0.6F)
                .add(pulse(14, 2, 3, 0.016F, 0.096F, 0.30004883F, -0.30004883F))
                .withMask(mask(429))
                    .add(particle(429, 0, 9, 8, 0.4F))
                    .add(particle(429, 1, 9, 8, 0.4F))
                    .add(particle(429, 2, 9, 8, 0.4F))
                    .add(sprite((byte) 2, (short) 1412, 1, 14, 0.0F, 0.9921875F, resource))
                    .add(region(1, 1, 640.0F, 480.0F)),
                    gradient(14, 0.75F, 0.0F, 0.5F, Config.toGdxColor(31)), 0.12F),
                    gradient(14, 0.75F, 0.5F, 0.0F, Config.toGdxColor(31)), 0.24F),
                    gradient(14, 0.75F, 0.0F, 0.5F, Config.toGdxColor(31744)), 0.36F),
                    gradient(14, 0.75F, 0.5F, 0.0F, Config.toGdxColor(31744)), 0.48F),
                    gradient(14, 0.75F, 0.0F, 0.75F, Config.toGdxColor(1023)), 0.6F)
                    .add(gradient(14, 0.75F, 0.5F, 0.0F, Config.toGdxColor(1023)))
                .endGroup()
            .endGroup()
            .endGroup()
        .flatten().scale(0.6F).endGroup()

            .flatten()
                .add(tint(16, 1))
                .add(particle(429, 3, 11, 8, 0.4F))
                .add(pulse(16, 2, 1, 0.016F, 0.048F, 0.30004883F, -0.30004883F))
                .add(sprite((byte) 2, (short) 1420, 2, 16, 0.0F, 0.8984375F, resource))
            .endGroup()

        .flatten().scale(0.6F)
            .add(tint(16, 0))
        .endGroup()
        
        .flatten()
        .endGroup();
        
        // root is set before attach and display, so the effect's root already holds the tree when
        // it is shown.
        root = layers;
        
        // Add transition effect.
        layers.attach(GameLoadTask.transition);
        GameLoadTask.display(layers);
        
        return this;
    }
}
