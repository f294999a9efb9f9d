/*
 * Builds a layered visual effect as one LayerBuilder chain. It starts with a tint group, then
 * toggle(14, 1), sprite layers and regions from the given resource, and filter 423 with its
 * particles. A wave and two gradients rise to 0.75 in Config.toGdxColor(8470) and are later
 * matched by falls back to 0 and toggle(14, 0), with that group scaled by 0.6. build stores the
 * tree in rootLayer, applies GameLoadTask's default style, registers it with GameLoadTask and
 * returns itself.
 */
package app.game;

public final class StartScene extends Effect {
    public StartScene(final Context4 resource) {
        super(resource);
    }

    @Override
    public final Effect build() {
        // The whole tree is one expression, so every group() needs its matching endGroup(). Each
        // AudioMixUtil.mixWithGain/NodeOps.combine call wraps the builder built so far and adds one more
        // layer, some with a timing value (2.04, 0.2).
        LayerBuilder rootLayer = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create().group().add(tint(0, 0.6F)).endGroup().group()
                .add(toggle(14, 1))
                .add(spriteLayer((byte) 2, (short) 1497, 1, 14, 0.0F, 0.546875F, this.resource))
                .add(spriteLayer((byte) 2, (short) 1376, 1, 14, 2000.0F, 0.0F, this.resource)).add(region(1, 1, 1120.0F, 800.0F))
                .add(spriteLayer((byte) 2, (short) 1425, 2, 14, 0.0F, 0.9921875F, this.resource))
                .add(spriteLayer((byte) 2, (short) 1376, 2, 14, 2000.0F, 0.0F, this.resource)).add(region(1, 0, 0.0F, 1920.0F))
                .add(region(2, 1, 1120.0F, 800.0F)).withEffect(filter(423)).add(particles(423, 0, 0, 8, 0.5F))
                .add(wave(4, 8470, 0.0F, 0.75F, 0.05F)).add(gradient(14, 0.5F, 0.0F, 0.75F, Config.toGdxColor(8470))),
                gradient(16, 0.5F, 0.0F, 0.75F, Config.toGdxColor(8470)), 0.2F),
                noise(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F), 2.04F)
                .add(wave(4, 8470, 0.75F, 0.0F, 0.05F)).add(gradient(14, 0.5F, 0.75F, 0.0F, Config.toGdxColor(8470))),
                gradient(16, 0.5F, 0.75F, 0.0F, Config.toGdxColor(8470))).add(toggle(14, 0)).scale(0.6F).endGroup().group().endGroup();
        // this.rootLayer has to be set first because setRootLayer is passed the field, not the
        // local variable.
        this.rootLayer = rootLayer;
        rootLayer.apply(GameLoadTask.defaultStyle);
        GameLoadTask.setRootLayer(this.rootLayer);
        return this;
    }
}
