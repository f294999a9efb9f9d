/*
 * Builds a one-shot animated effect and starts it on the game clock. The build chains parallel and
 * sequential layers: a hold, keyframes and motions for targets 1 and 2, and sprite frames of asset
 * 406 mixed with gain 0.8. An oscillation, visibility toggles for target 16 and a closing fade
 * follow.
 */
package app.game;

public final class FirstPatternStage extends Effect {

    public FirstPatternStage(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        LayerBuilder builder = AudioMixUtil.mixWithGain(LayerBuilder.create().parallel().add(hold(1, 0.4F)).sequence().parallel()
                .add(keyframe((byte) 2, (short) 1717, 1, 16, 0.0F, 0.78125F, easing)).add(motion(1, 0, 160.0F, 1600.0F))
                .add(motion(1, 1, 800.0F, 1600.0F)).add(keyframe((byte) 2, (short) 1376, 1, 16, 2500.0F, 0.0F, easing))
                .add(keyframe((byte) 2, (short) 1497, 2, 16, 0.0F, 0.46875F, easing)).add(motion(2, 0, 160.0F, 1600.0F))
                .add(motion(2, 1, 800.0F, 1600.0F)).add(keyframe((byte) 2, (short) 1376, 2, 16, 2500.0F, 0.0F, easing))
                .include(asset(406)).add(frame(406, 0, 11, 8, 0.125F)), frame(406, 1, 11, 8, 0.0F), 0.8F)
                .add(oscillate(16, 2, 4, 0.016F, 0.048F, 1.0F, 0.0F)).add(visibility(16, 1)).sequence().sequence().sequence()
                .parallel().add(visibility(16, 0))
                .add(fade(0.4F)).sequence().parallel().sequence();
        // The pattern is stored, bound to the clock and only then enqueued. build returns this so
        // calls can be chained.
        pattern = builder;
        builder.bindTo(GameLoadTask.clock);
        GameLoadTask.enqueue(pattern);
        return this;
    }
}
