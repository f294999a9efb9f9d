/*
 * Builds and starts a three-step effect timeline: a fade-in, then two sprites with effect 505 and
 * a fade-out, then an empty step.
 */
package app.game;

public final class LeafStormEffect extends Effect {
    public LeafStormEffect(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // Effect 505 is loaded before its two tracks; the index 0 track is joined through
        // NodeOps.combine rather than addTrack.
        timeline = NodeOps.combine(LayerBuilder.create().beginStep().addTrack(fadeTrack(1, 0.4F)).endStep().beginStep().addTrack(spriteTrack((byte)2, (short)1421, 1, 14, 0.0F, 0.8984375F, targets)).addTrack(spriteTrack((byte)2, (short)1424, 2, 16, 283.33334F, 0.9375F, targets)).addAction(loadEffectAction(505)).addTrack(effectTrack(505, 1, 11, 8, 0.5F)), effectTrack(505, 0, 11, 8, 0.5F)).addTrack(fadeOutTrack(0.4F)).endStep().beginStep().endStep();
        timeline.attach(GameLoadTask.instance);
        GameLoadTask.play(timeline);
        return this;
    }
}
