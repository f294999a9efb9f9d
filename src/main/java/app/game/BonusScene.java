/*
 * Builds a layered visual effect as a single LayerBuilder chain, combining sprite layers from the
 * given resource with regions, tints, waves, colour gradients, noise, rings and particle emitters.
 * build stores the finished tree in rootLayer, applies GameLoadTask's default style to it,
 * registers it with GameLoadTask and returns itself. Nothing is cached, so every call builds a new
 * tree and registers it again.
 */
package app.game;

public final class BonusScene extends Effect {
    public BonusScene(final Context4 resource) {
        super(resource);
    }

    /**
     * Every particles and filter call in the chain uses 731, and every gradient uses
     * Config.toGdxColor(22912), so a change to one of these must be made at each occurrence to
     * keep them matched. The opening wave and gradient go from 0.0 to 0.75 and the closing ones
     * from 0.75 to 0.0, reversing those ramps. toggle(16, 1) is likewise matched by toggle(16, 0)
     * just before the final fade(0.4F).
     */
    @Override
    public final Effect build() {
        // Each AudioMixUtil.mixWithGain call wraps the builder so far with one extra layer and a
        // timing value. From innermost out these values are 0.6, 1.8, 3.4, 3.7 and 4.3, so the
        // nesting follows the timeline order. The group() and endGroup() calls must stay balanced
        // across the whole expression.
        LayerBuilder rootLayer = AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().group()
                .add(spriteLayer((byte) 2, (short) 2006, 1, 14, 0.0F, 0.9921875F, this.resource)).add(region(1, 1, 640.0F, 320.0F))
                .add(spriteLayer((byte) 2, (short) 1376, 1, 14, 1000.0F, 0.0F, this.resource))
                .add(spriteLayer((byte) 2, (short) 1976, 2, 14, 833.3333F, 0.9921875F, this.resource))
                .add(spriteLayer((byte) 2, (short) 1590, 1, 14, 1333.3334F, 0.9921875F, this.resource))
                .add(spriteLayer((byte) 2, (short) 1995, 2, 16, 2166.6667F, 0.9921875F, this.resource)).add(region(2, 1, 2080.0F, 160.0F))
                .add(tint(0, 0.8F)).add(wave(4, 0, 0.0F, 0.75F, 0.05F)).add(gradient(14, 0.5F, 0.0F, 0.75F, Config.toGdxColor(22912)))
                .withEffect(filter(731)), particles(731, 4, 9, 8, 0.75F), 0.6F).add(particles(731, 4, 9, 8, 0.75F))
                .add(particles(731, 0, 9, 8, 0.75F)).withEffect(shade(14, true)).endGroup().endGroup().mirror().scale(1.4F).group()
                .add(noise(14, 1, 0, 0.016F, 0.384F, 0.0F, 12.0F)).add(particles(731, 3, 9, 8, 0.25F))
                .add(particles(731, 1, 9, 8, 0.25F)), particles(731, 6, 9, 8, 0.75F), 1.8F).add(ring(14, 3))
                .add(particles(731, 4, 0, 0, 2.5F)), particles(731, 7, 0, 0, 2.5F), 3.4F).add(particles(731, 2, 2, 0, 0.0F))
                .add(tint(1, 0.3F)).add(spriteLayer((byte) 2, (short) 1816, 1, 16, 0.0F, 0.9921875F, this.resource)),
                spriteLayer((byte) 2, (short) 1981, 2, 16, 333.33334F, 0.9921875F, this.resource), 3.7F)
                .add(gradient(16, 0.5F, 0.0F, 0.75F, Config.toGdxColor(22912)))
                .add(wobble(16, 2, 1, 0.016F, 0.064F, 0.30004883F, -0.30004883F))
                .add(noise(16, 2, 12, 0.016F, 0.016F, 0.5F, 0.0F)).add(particles(731, 3, 11, 8, 0.25F))
                .add(particles(731, 5, 11, 8, 0.75F)).add(particles(731, 1, 11, 8, 0.75F)).add(toggle(16, 1)).add(ring(14, 4)),
                noise(14, 5, 0, 0.016F, 0.128F, 0.0F, 0.0F), 4.3F).add(wave(4, 0, 0.75F, 0.0F, 0.05F))
                .add(gradient(14, 0.5F, 0.75F, 0.0F, Config.toGdxColor(22912))).add(gradient(16, 0.5F, 0.75F, 0.0F, Config.toGdxColor(22912)))
                .add(toggle(16, 0)).add(fade(0.4F)).endGroup().endGroup().mirror().scale(4.82F).group().withEffect(shade(14, false)).endGroup().endGroup().endGroup().group()
                .endGroup();
        // rootLayer has to be assigned before setRootLayer reads this.rootLayer, and the style is
        // applied before registration, so the registered tree already carries it.
        this.rootLayer = rootLayer;
        rootLayer.apply(GameLoadTask.defaultStyle);
        GameLoadTask.setRootLayer(this.rootLayer);
        // Returning this lets a caller chain build onto construction.
        return this;
    }
}
