/*
 * Builds this effect's layer tree on demand and hands it to the loading task. build combines
 * sprites, a tile, a blend and a fade mixed with gain, then base 668 as fallback with its slices,
 * then another tile and a tint, and returns itself.
 */
package app.game;

public final class MapLayerScreen extends Effect
{
    public MapLayerScreen(final Context4 battleUnit) {
        super(battleUnit);
    }
    
    @Override
    public final Effect build() {
        // Slices 0 to 4 of base 668 share arguments; slice 4 goes to NodeOps.combine rather than
        // add.
        final LayerBuilder layers = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().group().add(this.makeSprite((byte)2, (short)1434, 1, 14, 0.0f, 0.9921875f, this.resource)).add(this.makeSprite((byte)2, (short)1630, 2, 14, 333.33334f, 0.9921875f, this.resource)).setWeight(0.4f).add(this.makeTile(14, 1)).add(this.makeBlend(14, 2, 1, 0.0f, 0.32f, -0.100097656f, 0.39990234f)), this.makeFade(14, 1.0f, 0.625f, 0.0f, Config.toGdxColor(32767)), 0.12f).fallback(this.makeBase(668)).add(this.makeSlice(668, 0, 9, 8, 0.625f)).add(this.makeSlice(668, 1, 9, 8, 0.625f)).add(this.makeSlice(668, 2, 9, 8, 0.625f)).add(this.makeSlice(668, 3, 9, 8, 0.625f)), this.makeSlice(668, 4, 9, 8, 0.625f)).add(this.makeTile(14, 0)).add(this.makeTint(0.4f)).build().group().build();
        // The tree is kept in rootLayer before setTarget and registration both use it.
        this.rootLayer = layers;
        layers.setTarget(GameLoadTask.target);
        // Registration comes after setTarget, so the layer already has GameLoadTask.target.
        GameLoadTask.register(this.rootLayer);
        return this;
    }
}
