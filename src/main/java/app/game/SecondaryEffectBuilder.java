/*
 * Builds this effect's tween sequence, stores it in the inherited sequence field, starts it on the
 * shared tween manager, registers it with the state and returns itself for chaining. The first
 * group of an offset tween, three sound tweens and a timed tween is combined with a second timed
 * tween, followed by a fade, a pause and a layer group of three layer tweens bracketed by
 * toggleTween on 16.
 */
package app.game;

public final class SecondaryEffectBuilder extends Effect {
    public SecondaryEffectBuilder(Context4 context) {
        super(context);
    }
    @Override
    public final Effect build() {
        // Here NodeOps.combine sits inside MathUtils.blendAll, the reverse of
        // OpeningSequenceEffect's nesting.
        sequence= MathUtils.blendAll(NodeOps.combine(
                    LayerBuilder.create().beginGroup()
                        .add(offsetTween(14, 2, 1, 0.032F, 0.064F, 0.100097656F, 0.30004883F))
                        .add(soundTween((byte) 2, (short) 0x592, 2, 14, 0.0F, 0.703125F, audio))
                        .add(soundTween((byte) 2, (short) 0x5B7, 1, 14, 0.0F, 0.859375F, audio))
                        .add(soundTween((byte) 2, (short) 0x560, 1, 14, 1166.6666F, 0.0F, audio))
                        .add(timedTween(1, 0, 0.0F, 1120.0F)),
                    timedTween(1, 1, 800.0F, 320.0F)
                )
                .add(fadeTween(1, 0.4F))
                .finish()
                .pause(0.2F)
                .beginGroup()
                .addGroup(layerGroup(196))
                .add(layerTween(196, 0, 11, 8, 0.5F))
                .add(layerTween(196, 1, 11, 8, 0.5F))
                .add(layerTween(196, 2, 11, 8, 0.5F))
                .add(toggleTween(16, 1))
                .add(offsetTween(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)),
                soundTween((byte) 2, (short) 0x6A9, 2, 16, 0.0F, 0.9375F, audio)
            )
            .add(flashTween(0.4F))
            .add(toggleTween(16, 0))
            .endGroup()
            .beginGroup()
            .endGroup();
        // Both calls read the sequence field assigned above, so the manager and the state get the
        // same finished sequence.
        sequence.addTo(state.tweenManager);
        state.register(sequence);

        return this;
    }
}
