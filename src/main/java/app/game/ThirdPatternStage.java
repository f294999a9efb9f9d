/*
 * Builds a two-part animated effect and starts it on the game clock. Each part sets keyframes for
 * targets 1 and 2 and three frames of asset 633: frames 1, 4 and 5 in the first part, and 0, 2 and
 * 3 in the second. Each part is combined with the same jitter range of about ±0.2 on target 16,
 * which is shown first and hidden at the end.
 */
package app.game;

public final class ThirdPatternStage extends Effect {

    public ThirdPatternStage(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        LayerBuilder builder = NodeOps.combine(NodeOps.combine(LayerBuilder.create().parallel()
                .add(keyframe((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, easing))
                .add(keyframe((byte) 2, (short) 1475, 2, 16, 0.0F, 0.234375F, easing)).include(asset(633))
                .add(frame(633, 1, 11, 8, 0.5F)).add(frame(633, 4, 11, 8, 0.5F)).add(frame(633, 5, 11, 8, 0.5F))
                .add(visibility(16, 1)),
                jitter(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F))
                .add(keyframe((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, easing))
                .add(keyframe((byte) 2, (short) 1475, 2, 16, 0.0F, 0.234375F, easing)).add(frame(633, 0, 11, 8, 0.5F))
                .add(frame(633, 2, 11, 8, 0.5F)).add(frame(633, 3, 11, 8, 0.5F)),
                jitter(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F)).add(visibility(16, 0)).sequence().parallel().sequence();
        pattern = builder;
        builder.bindTo(GameLoadTask.clock);
        GameLoadTask.enqueue(pattern);
        return this;
    }
}
