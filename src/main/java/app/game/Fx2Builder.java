/*
 * Builds a second effect chain and plays it at once. It switches layers 14 and 16 on and runs
 * sprite, scale and cue tracks. It mixes in another cue track at gain 0.28, blends in an
 * oscillation track on layer 16, and then switches both layers off.
 */
package app.game;

public final class Fx2Builder extends Effect {
    public Fx2Builder(Context4 context) {
        super(context);
    }

    // Builds the effect chain, attaches it to the director's root and starts it.
    @Override
    public final Effect build() {
        // Sprite 1420 is added four times, and each copy differs only in its fifth argument. Those
        // values are spaced 83.33 apart: 333.33, 416.67, 500 and 583.33. Cue 296 is attached with
        // withCue and also feeds both cue tracks.
        LayerBuilder chain = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup()
                        .add(this.layerSwitch(14, 1))
                        .add(this.spriteTrack((byte) 2, (short) 1411, 1, 14, 0.0f, 0.9375f, Effect.sprites))
                        .add(this.spriteTrack((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, Effect.sprites))
                        .add(this.scaleTrack(1, 1, 480.0f, 480.0f))
                        .add(this.spriteTrack((byte) 2, (short) 1420, 2, 16, 333.33334f, 0.9375f, Effect.sprites))
                        .add(this.spriteTrack((byte) 2, (short) 1420, 2, 16, 416.66666f, 0.9375f, Effect.sprites))
                        .add(this.spriteTrack((byte) 2, (short) 1420, 2, 16, 500.0f, 0.9375f, Effect.sprites))
                        .add(this.spriteTrack((byte) 2, (short) 1420, 2, 16, 583.3333f, 0.9375f, Effect.sprites))
                        .withCue(this.cue(296))
                        .add(this.cueTrack(296, 1, 9, 11, 0.5f)), this.cueTrack(296, 0, 11, 8, 0.5f), 0.28f)
                .add(this.layerSwitch(16, 1)),
                this.oscillationTrack(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f))
                .add(this.layerSwitch(14, 0)).add(this.layerSwitch(16, 0))
                .endGroup().beginGroup().endGroup();
        // The field is assigned before play, so GameLoadTask.play gets this chain.
        effect = chain;
        chain.attach(GameLoadTask.root);
        GameLoadTask.play(effect);
        // Returns this builder, not the chain, so callers keep the Effect.
        return this;
    }
}
