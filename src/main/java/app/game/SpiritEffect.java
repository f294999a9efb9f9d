/*
 * Builds and starts an effect timeline from the base template: two sprite steps, each with a
 * motion track, effect 477 in the second, then an empty closing step.
 */
package app.game;

public final class SpiritEffect extends Effect {
    public SpiritEffect(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // Effect 477 is loaded before its tracks; flag 16 is set to 1 before them and reset to 0
        // after the fade-out in the same step.
        timeline = NodeOps.combine(NodeOps.combine(TrackTemplates.baseTemplate(0.6F).addTrack(spriteTrack((byte)2, (short)1507, 1, 14, 0.0F, 0.8984375F, targets)), motionTrack(14, 2, 1, 0.032F, 0.048F, 0.19995117F, -0.19995117F)).addTrack(fadeTrack(1, 0.3F)).endStep().beginStep().addTrack(spriteTrack((byte)2, (short)1508, 2, 16, 0.0F, 0.9375F, targets)).addAction(loadEffectAction(477)).addTrack(flagTrack(16, 1)).addTrack(effectTrack(477, 0, 11, 8, 0.5F)).addTrack(effectTrack(477, 1, 11, 8, 0.5F)), motionTrack(16, 2, 1, 0.032F, 0.048F, 0.19995117F, -0.19995117F)).addTrack(fadeOutTrack(0.4F)).addTrack(flagTrack(16, 0)).endStep().beginStep().endStep();
        timeline.attach(GameLoadTask.instance);
        GameLoadTask.play(timeline);
        return this;
    }
}
