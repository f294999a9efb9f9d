/*
 * Builds a layered visual effect as one LayerBuilder chain. It runs a tint and toggle(14, 1), then
 * a wave and gradient rising to 0.5 and 0.875, then five sprite layers and filter 375 with its
 * particles. The matching falls and a string of 0.025 waves come next, then a second group of a
 * sprite layer and particles, toggle(14, 0) and a closing fade. build stores the tree in
 * rootLayer, styles it with GameLoadTask's default style, registers it with GameLoadTask and
 * returns itself.
 */
package app.game;

public final class LevelTwoScene extends Effect {
    public LevelTwoScene(final Context4 resource) {
        super(resource);
    }

    /**
     * All particles and the filter share 375, and both gradients use Config.toGdxColor(13014), so
     * a change to one of these must be made at every occurrence to keep them matched.
     */
    @Override
    public final Effect build() {
        // The four nested NodeOps.combine calls add waves that alternate 0→0.5 and 0.5→0
        // with 0.025. The nesting order decides their order. group() and endGroup() must stay
        // balanced.
        LayerBuilder rootLayer = NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().group().add(tint(0, 0.4F))
                .add(toggle(14, 1)).add(wave(2, 13311, 0.0F, 0.5F, 0.05F)).add(gradient(14, 0.5F, 0.0F, 0.875F, Config.toGdxColor(13014)))
                .withEffect(filter(375)).add(spriteLayer((byte) 2, (short) 1522, 1, 14, 0.0F, 0.9921875F, this.resource))
                .add(spriteLayer((byte) 2, (short) 1431, 1, 14, 1250.0F, 0.46875F, this.resource))
                .add(spriteLayer((byte) 2, (short) 1431, 1, 14, 1750.0F, 0.46875F, this.resource))
                .add(spriteLayer((byte) 2, (short) 1401, 3, 14, 1166.6666F, 0.46875F, this.resource))
                .add(spriteLayer((byte) 2, (short) 1401, 3, 14, 1666.6666F, 0.46875F, this.resource)).add(particles(375, 1, 9, 8, 0.5F)),
                particles(375, 2, 9, 8, 0.5F), 0.6F).add(wave(2, 13311, 0.5F, 0.0F, 0.05F)),
                gradient(14, 0.5F, 0.875F, 0.0F, Config.toGdxColor(13014))), wave(2, 13311, 0.0F, 0.5F, 0.025F)),
                wave(2, 13311, 0.5F, 0.0F, 0.025F)), wave(2, 13311, 0.0F, 0.5F, 0.025F)), wave(2, 13311, 0.5F, 0.0F, 0.025F))
                .add(tint(1, 0.4F)).mirror().scale(0.24F).group().add(spriteLayer((byte) 2, (short) 1514, 2, 16, 0.0F, 0.9921875F, this.resource))
                .add(particles(375, 0, 11, 8, 0.5F)).add(particles(375, 3, 11, 8, 0.5F)).add(particles(375, 4, 11, 8, 0.5F)),
                particles(375, 5, 11, 8, 0.5F)).add(toggle(14, 0)).add(fade(0.4F)).endGroup().group().endGroup();
        this.rootLayer = rootLayer;
        rootLayer.apply(GameLoadTask.defaultStyle);
        GameLoadTask.setRootLayer(this.rootLayer);
        return this;
    }
}
