/*
 * Builds and starts a three-step effect timeline: a fade-in step, a main step of sprites, motion
 * and effect 651 tracks, and an empty closing step. Part of the main step's track chain is wrapped
 * by blend and mix helpers with factors 0.9 and 0.96 before the step ends.
 */
package app.game;

public final class GlowEffect extends Effect {
    public GlowEffect(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // loadEffectAction(651) is added before any effectTrack that uses 651, and flag 14 is set
        // to 1 inside the step and back to 0 after the fade-out.
        timeline = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().beginStep().addTrack(fadeTrack(1, 0.4F)).endStep().beginStep().addTrack(spriteTrack((byte)2, (short)1804, 1, 16, 166.66667F, 0.9921875F, targets)).addTrack(spriteTrack((byte)2, (short)1804, 1, 16, 500.0F, 0.9921875F, targets)).addTrack(spriteTrack((byte)2, (short)1420, 2, 16, 1216.6666F, 0.9921875F, targets)).addTrack(spriteTrack((byte)2, (short)1420, 2, 16, 1283.3334F, 0.9921875F, targets)).addTrack(motionTrack(14, 2, 3, 0.016F, 0.064F, 0.30004883F, -0.30004883F)).addAction(loadEffectAction(651)).addTrack(flagTrack(14, 1)).addTrack(effectTrack(651, 2, 11, 8, 0.5F)).addTrack(effectTrack(651, 3, 11, 8, 0.5F)), motionTrack(16, 2, 3, 0.016F, 0.064F, -0.39990234F, 0.5F), 0.9F).addTrack(effectTrack(651, 0, 11, 8, 0.5F)), effectTrack(651, 1, 11, 8, 0.5F), 0.96F).addTrack(effectTrack(651, 0, 11, 8, 0.5F)).addTrack(effectTrack(651, 1, 11, 8, 0.25F)), motionTrack(16, 2, 1, 0.016F, 0.064F, 0.39990234F, -0.5F)).addTrack(fadeOutTrack(0.4F)).addTrack(flagTrack(14, 0)).endStep().beginStep().endStep();
        timeline.attach(GameLoadTask.instance);
        GameLoadTask.play(timeline);
        // Returns itself so the call can be chained.
        return this;
    }
}
