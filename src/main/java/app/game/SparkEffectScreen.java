/*
 * Builds an effect chain on sheet 476. An alpha ramp from 0 to 0.75 and a fade-in open it. Four
 * sound cues at delays 0, 0, 833.33 and 666.67 play with four sprites, a color ramp from 0 to 0.75
 * and layer flag 16 set to 1, and a step at 0.6 joins a particle burst. The closing part fades
 * out, ramps the color back to 0, clears the flag and adds a reverse alpha ramp. The chain is
 * stored, attached to the shared root and registered.
 */
package app.game;

public final class SparkEffectScreen extends Effect {
    public SparkEffectScreen(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // Arguments run innermost first: blendAll gets the builder opened at 0.6 together with the
        // burst. The fade-out, color ramp and flag reset are chained on its result, and
        // Combiner.combine takes that with the alpha ramp from 0.75 back to 0.
        LayerBuilder chain = Combiner.combine(
                MathUtils.blendAll(
                        LayerBuilder.create()
                                .begin()
                                .add(this.alphaRamp(4, 0, 0.0F, 0.75F, 0.1F))
                                .add(this.fadeIn(1, 0.4F))
                                .end()
                                .begin()
                                .end()
                                .begin()
                                .add(this.soundCue((byte) 2, (short) 1665, 1, 16, 0.0F, 0.390625F, this.resource))
                                .add(this.soundCue((byte) 2, (short) 1780, 2, 16, 0.0F, 0.78125F, this.resource))
                                .add(this.soundCue((byte) 2, (short) 1376, 1, 16, 833.3333F, 0.9921875F, this.resource))
                                .add(this.soundCue((byte) 2, (short) 1420, 2, 16, 666.6667F, 0.9375F, this.resource))
                                .withSheet(this.sheet(476))
                                .add(this.sprite(476, 3, 11, 8, 0.5F))
                                .add(this.sprite(476, 0, 11, 8, 0.5F))
                                .add(this.sprite(476, 1, 11, 8, 0.5F))
                                .add(this.sprite(476, 2, 11, 8, 0.5F))
                                .add(this.colorRamp(16, 0.75F, 0.0F, 0.75F, Config.toGdxColor(32767)))
                                .add(this.layerFlag(16, 1))
                                .next()
                                .at(0.6F)
                                .begin(),
                        this.particleBurst(16, 2, 3, 0.016F, 0.032F, 0.19995117F, -0.19995117F)
                )
                        .add(this.fadeOut(0.4F))
                        .add(this.colorRamp(16, 0.75F, 0.75F, 0.0F, Config.toGdxColor(32767)))
                        .add(this.layerFlag(16, 0)),
                this.alphaRamp(4, 0, 0.75F, 0.0F, 0.1F)
        );
        // Set first because register is passed the field, not the local.
        this.effectChain = chain;
        chain.attachTo(GameLoadTask.root);
        GameLoadTask.register(this.effectChain);
        return this;
    }
}
