/*
 * Effect whose `build` composes three sprite layers with timing, clip, jitter and step stages,
 * mixes and blends them into one layout, then attaches it to the game root and registers it.
 * `build` returns this effect.
 */
package app.game;

public final class LayoutBuilder extends Effect {
    public LayoutBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        layout = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().group().add(spriteLayer((byte) 2, (short) 1560, 0, 16, 0.0f, 0.9375f, owner)).withTiming(timing(333)), clip(333, 1, 11, 8, 0.5f), 0.04f).add(spriteLayer((byte) 2, (short) 1420, 1, 16, 0.0f, 0.9375f, owner)).add(spriteLayer((byte) 2, (short) 1475, 2, 16, 0.0f, 0.78125f, owner)).add(jitter(16, 2, 1, 0.032f, 0.032f, -0.30004883f, 0.30004883f)).add(step(14, 1)).add(clip(333, 0, 11, 8, 0.5f)), clip(333, 1, 11, 8, 0.5f)).add(step(14, 0)).end().group().end();
        // The layout is attached to `GameLoadTask.root` before `GameLoadTask.register` records it.
        layout.attachTo(GameLoadTask.root);
        GameLoadTask.register(layout);
        return this;
    }
}
