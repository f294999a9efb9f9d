/*
 * Assembles a fire effect from nested builder groups and blends them with a sprite sheet through
 * MathUtils.blendAll. The result is then pointed at GameLoadTask's default target and registered.
 * build returns this, so the caller gets back the same effect with its group filled in.
 */
package app.game;

public final class FireEffectFactory extends Effect {

    public FireEffectFactory(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        // The first group holds six particles starting at offsets 0, 833.3333, 1666.6666 and
        // 2166.6667. Under condition 658 it adds three spawns and a glow, looping at speed 2.4.
        // The second group loops at 0.4 with its own particles, a tween and two spawns. After
        // blending, a glow, a tween back to 0 and a fade are appended.
        group = MathUtils.blendAll(LayerBuilder.create().group().add(shade(0, 0.4f)).add(particle((byte) 2, (short) 1535, 1, 14, 0.0f, 0.9921875f, loadedImage))
                .add(particle((byte) 2, (short) 1805, 2, 14, 0.0f, 0.9921875f, loadedImage)).add(particle((byte) 2, (short) 1535, 1, 14, 833.3333f, 0.9921875f, loadedImage))
                .add(particle((byte) 2, (short) 1805, 2, 14, 833.3333f, 0.9921875f, loadedImage)).add(particle((byte) 2, (short) 1805, 1, 14, 1666.6666f, 0.9921875f, loadedImage))
                .add(particle((byte) 2, (short) 1466, 2, 14, 2166.6667f, 0.9921875f, loadedImage)).when(condition(658)).add(spawn(658, 0, 9, 8, 0.25f)).add(spawn(658, 1, 9, 8, 0.25f))
                .add(spawn(658, 2, 9, 8, 0.25f)).add(glow(14, 0.75f, 0.0f, 0.5f, Config.toGdxColor(31))).loop().speed(2.4f).group().end().end().end().group().add(shade(1, 0.4f))
                .loop().speed(0.4f).group().add(particle((byte) 2, (short) 1424, 1, 16, 0.0f, 0.9921875f, loadedImage)).add(particle((byte) 2, (short) 1507, 2, 16, 0.0f, 0.9921875f, loadedImage))
                .add(tween(16, 1)).add(spawn(658, 4, 11, 8, 0.5f)).add(spawn(658, 3, 11, 8, 0.5f)),
                sheet(16, 2, 3, 0.0f, 0.048f, 0.30004883f, -0.30004883f)).add(glow(14, 0.75f, 0.5f, 0.0f, Config.toGdxColor(31))).add(tween(16, 0)).add(fade(0.4f)).end().group().end();

        group.setTarget(GameLoadTask.DEFAULT_TARGET);
        GameLoadTask.register(group);
        return this;
    }
}
