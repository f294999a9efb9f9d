/*
 * Builds an effect with two layers. The first sets flag 14, is timed at 1 and 0.25, and runs two
 * tweens and five sprites from group 205 blended with a particle burst. It then clears flag 14 and
 * is capped at 0.25. The second layer is empty.
 */
package app.game;

/**
 * エフェクト生成
 */
public final class EffectBuilder2 extends Effect {

    public EffectBuilder2(final Context4 target) {
        super(target);
    }

    @Override
    public final Effect build() {
        (this.builder = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().begin()
                .add(timing(1, 0.25f))
                .add(flag(14, 1))
                .add(tween((byte) 2, (short) 1491, 2, 16, 333.33334f, 0.625f, unit))
                .add(tween((byte) 2, (short) 1720, 1, 16, 333.33334f, 0.9921875f, unit))
                .with(group(205))
                .add(sprite(205, 0, 11, 8, 0.5f)) // no:0
                .add(sprite(205, 1, 11, 8, 0.5f)) // no:1
                .add(sprite(205, 2, 11, 8, 0.5f)) // no:2
                .add(sprite(205, 3, 11, 8, 0.5f)) // no:3
                ,
                sprite(205, 4, 11, 8, 0.5f), // no:4
                0.2f),
                particles(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f)
        ).add(flag(14, 0))
                .add(limit(0.25F))
                .end()
                .begin()
                .end()
        ).attach(GameLoadTask.root);
        // Registration comes after attach, so the registered object is the attached result.
        GameLoadTask.register(this.builder);
        return this;
    }
}
