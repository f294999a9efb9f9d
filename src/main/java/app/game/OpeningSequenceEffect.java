/*
 * Builds this effect's tween sequence, stores it in the inherited sequence field, starts it on the
 * shared tween manager, registers it with the state and returns itself so calls can chain. Here
 * blendAll sits inside NodeOps.combine, and toggleTween(14, 0) follows toggleTween(14, 1) for the
 * same first argument once the blended and combined parts are done.
 */
package app.game;

public final class OpeningSequenceEffect extends Effect {
    public OpeningSequenceEffect(Context4 context) {
        super(context);
    }
    @Override
    public final Effect build() {
        sequence= NodeOps.combine(MathUtils.blendAll(
            TrackTemplates.baseTemplate(0.6F)
                .add(soundTween((byte) 2, (short) 0x58D, 1, 16, 166.66667F, 0.9375F, audio))
                .add(soundTween((byte) 2, (short) 0x58D, 1, 16, 333.33334F, 0.46875F, audio))
                .add(toggleTween(14, 1))
                .add(rangeTween(16, 3, 16, 0.0F, 0.016F, 3.0F, 0.0F))
                .finish()
                .pause(0.8F)
                .beginGroup()
                .pause(0.6F),
            soundTween((byte) 2, (short) 0x5AC, 2, 14, 333.33334F, 0.9375F, audio)
        ),
        rangeTween(14, 3, 1, 0.016F, 0.032F, 0.5F, 0.0F))
        .add(toggleTween(14, 0))
        .endGroup()
        .beginGroup()
        .pause(0.6F)
        .endGroup()
        .beginGroup()
        .endGroup();
        sequence.addTo(this.state.tweenManager);
        state.register(sequence);

        return this;
    }
}
