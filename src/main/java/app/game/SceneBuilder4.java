/*
 * Effect for a battle unit whose build assembles a timed track of sprite, move, shake, effect,
 * fade and hide steps. It stores the track in effects, sets GameLoadTask's completion listener on
 * it and starts playback.
 */
package app.game;

public final class SceneBuilder4 extends Effect {
    @Override
    public final Effect build() {
        // The chained parallel(), sequence() and end() calls nest the steps, so moving a step must
        // keep each end() paired with the group it closes. Both shakes use symmetric amplitudes,
        // ±0.30004883 and ±0.19995117.
        final LayerBuilder track = NodeOps.combine(TrackTemplates.baseTemplate(0.6f)
                .add(spriteStep((byte) 2, (short) 1452, 1, 14, 0.0f, 0.859375f, spriteAtlas))
                .add(spriteStep((byte) 2, (short) 1407, 2, 14, 166.66667f, 0.8984375f, spriteAtlas))
                .add(spriteStep((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, spriteAtlas))
                .add(moveStep(2, 1, 1120.0f, 320.0f))
                .add(shakeStep(14, 2, 3, 0.016f, 0.096f, 0.30004883f, -0.30004883f))
                .startWith(effect(519))
                .add(effectStep(519, 1, 9, 8, 0.4f)),
                effectStep(519, 2, 9, 8, 0.4f))
                .add(fadeStep(0, 0.6f))
                .end().parallel()
                .add(spriteStep((byte) 2, (short) 1511, 1, 16, 333.33334f, 0.9375f, spriteAtlas))
                .add(spriteStep((byte) 2, (short) 1511, 2, 16, 500.0f, 0.703125f, spriteAtlas))
                .add(effectStep(519, 0, 11, 8, 0.4f))
                .add(hideStep(16, 1))
                .sequence().delay(0.2f)
                .parallel()
                .add(shakeStep(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
                .end().end().end().parallel()
                .delay(0.6f)
                .add(hideStep(16, 0))
                .end().parallel()
                .end();
        effects = track;
        // The listener is set before play, so it is already in place when playback begins.
        track.setOnComplete(GameLoadTask.completeListener);
        GameLoadTask.play(effects);
        return this;
    }

    public SceneBuilder4(final Context4 battleUnit) {
        super(battleUnit);
    }
}
