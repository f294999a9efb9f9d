/*
 * Builds a longer animated effect and starts it on the game clock. It makes target 14 visible,
 * raises ramp 4 from 0 to 0.8125 and sets flag 18. It then plays keyframes and motions for targets
 * 1 and 2 using asset 581, and blends in mixed frames, a hold and an oscillation on target 16.
 */
package app.game;

public final class SecondPatternStage extends Effect {

    public SecondPatternStage(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The closing steps undo the opening ones: the ramp falls back from 0.8125 to 0, flag 18
        // is cleared, and targets 16 and 14 are hidden before the final fade. The four keyframes
        // with id 1460 repeat at steps of 100, from 1666.67 to 1966.67.
        LayerBuilder builder = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().parallel()
                .add(hold(0, 0.4F)).add(visibility(14, 1))
                .add(ramp(4, 0, 0.0F, 0.8125F, 0.025F)).include(flag(18, true)).include(asset(581))
                .add(keyframe((byte) 2, (short) 1445, 1, 14, 0.0F, 0.859375F, easing))
                .add(keyframe((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, easing)).add(motion(1, 0, 0.0F, 1120.0F))
                .add(keyframe((byte) 2, (short) 1425, 2, 14, 1166.6666F, 0.859375F, easing))
                .add(keyframe((byte) 2, (short) 1376, 2, 14, 2833.3333F, 0.0F, easing)).add(motion(2, 1, 2240.0F, 480.0F))
                .add(keyframe((byte) 2, (short) 1407, 1, 14, 1166.6666F, 0.8984375F, easing))
                .add(keyframe((byte) 2, (short) 1376, 1, 14, 2833.3333F, 0.0F, easing))
                .add(keyframe((byte) 2, (short) 1460, 2, 16, 1666.6666F, 0.9921875F, easing))
                .add(keyframe((byte) 2, (short) 1460, 2, 16, 1766.6666F, 0.9921875F, easing))
                .add(keyframe((byte) 2, (short) 1460, 2, 16, 1866.6666F, 0.9921875F, easing))
                .add(keyframe((byte) 2, (short) 1460, 2, 16, 1966.6666F, 0.9921875F, easing)).add(motion(1, 0, 0.0F, 1600.0F))
                .add(motion(1, 1, 2240.0F, 480.0F)).add(frame(581, 1, 9, 8, 0.5F)).add(frame(581, 2, 9, 8, 0.5F)),
                frame(581, 3, 9, 8, 0.5F), 1.2F).add(hold(1, 0.8F)), frame(581, 0, 9, 11, 0.5F), 1.6F).add(visibility(16, 1)),
                oscillate(16, 2, 14, 0.032F, 0.016F, 0.30004883F, 0.0F)).add(ramp(4, 0, 0.8125F, 0.0F, 0.025F))
                .include(flag(18, false)).add(visibility(16, 0)).add(visibility(14, 0)).add(fade(0.4F)).sequence().parallel().sequence();
        pattern = builder;
        builder.bindTo(GameLoadTask.clock);
        GameLoadTask.enqueue(pattern);
        return this;
    }
}
