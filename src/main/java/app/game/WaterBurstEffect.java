/*
 * Builds and starts a four-step effect timeline: the base template step with two sprites and a
 * wait, a main step with sprites, pulse, motion, oscillation and three effect 706 tracks, a
 * closing step, and an empty final step.
 */
package app.game;

public final class WaterBurstEffect extends Effect {
    public WaterBurstEffect(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // Visibility 0 and 1 are turned off at the end of the main step and back on in the next
        // one, together with flag 16 returning to 0, so these pairs must stay matched.
        timeline = TrackTemplates.baseTemplate(0.6F).addTrack(spriteTrack((byte)2, (short)1416, 1, 14, 166.66667F, 0.9921875F, targets)).addTrack(spriteTrack((byte)2, (short)1376, 1, 14, 683.3333F, 0.0F, targets)).addAction(waitAction(3)).addAction(visibilityAction(2, true)).endStep().beginStep().addTrack(fadeTrack(1, 0.4F)).addTrack(spriteTrack((byte)2, (short)1753, 2, 16, 0.0F, 0.9921875F, targets)).addTrack(spriteTrack((byte)2, (short)1842, 0, 16, 83.333336F, 0.9921875F, targets)).addTrack(pulseTrack(2, 0, 8, 0.048F)).addAction(loadEffectAction(706)).addTrack(effectTrack(706, 0, 11, 8, 0.5F)).addTrack(effectTrack(706, 1, 11, 8, 0.5F)).addTrack(effectTrack(706, 2, 11, 8, 0.5F)).addTrack(flagTrack(16, 1)).addTrack(motionTrack(16, 2, 1, 0.0F, 0.096F, 0.39990234F, -0.39990234F)).addTrack(oscillationTrack(16, 2, 10, 0.0F, 0.048F, 1.0F, 0.0F)).addAction(visibilityAction(0, false)).addAction(visibilityAction(1, false)).endStep().beginStep().addAction(visibilityAction(0, true)).addAction(visibilityAction(1, true)).addTrack(flagTrack(16, 0)).addTrack(fadeOutTrack(0.4F)).endStep().beginStep().endStep();
        timeline.attach(GameLoadTask.instance);
        GameLoadTask.play(timeline);
        return this;
    }
}
