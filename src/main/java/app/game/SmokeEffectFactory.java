/*
 * Assembles a smoke effect from builder groups and merges them with a sprite sheet through
 * NodeOps.combine. The result is then pointed at GameLoadTask's default target and registered, and
 * build returns this.
 */
package app.game;

public final class SmokeEffectFactory extends Effect {

    public SmokeEffectFactory(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        // Eight copies of particle 1720 start 83.333 apart, from 0 to 583.3333. They are followed
        // by 1411 at 0 and 1376 at 666.6667. Condition 625 adds two spawns and a tween, and after
        // combining, a tween back to 0 and a fade close the effect.
        group = NodeOps.combine(LayerBuilder.create().group().add(shade(1, 0.4f)).end().group().add(particle((byte) 2, (short) 1720, 1, 16, 0.0f, 0.9921875f, loadedImage))
                .add(particle((byte) 2, (short) 1720, 1, 16, 83.333336f, 0.9921875f, loadedImage)).add(particle((byte) 2, (short) 1720, 1, 16, 166.66667f, 0.9921875f, loadedImage))
                .add(particle((byte) 2, (short) 1720, 1, 16, 250.0f, 0.9921875f, loadedImage)).add(particle((byte) 2, (short) 1720, 1, 16, 333.33334f, 0.9921875f, loadedImage))
                .add(particle((byte) 2, (short) 1720, 1, 16, 416.66666f, 0.9921875f, loadedImage)).add(particle((byte) 2, (short) 1720, 1, 16, 500.0f, 0.9921875f, loadedImage))
                .add(particle((byte) 2, (short) 1720, 1, 16, 583.3333f, 0.9921875f, loadedImage)).add(particle((byte) 2, (short) 1411, 2, 16, 0.0f, 0.9921875f, loadedImage))
                .add(particle((byte) 2, (short) 1376, 2, 16, 666.6667f, 0.0f, loadedImage)).when(condition(625)).add(spawn(625, 0, 11, 8, 0.5f)).add(spawn(625, 1, 11, 8, 0.5f))
                .add(tween(16, 1)), sheet(16, 2, 5, 0.016f, 0.032f, -0.19995117f, 0.19995117f))
                .add(tween(16, 0)).add(fade(0.4f)).end().group().end();

        group.setTarget(GameLoadTask.DEFAULT_TARGET);
        GameLoadTask.register(group);
        return this;
    }
}
