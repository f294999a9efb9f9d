/*
 * Builds a short effect chain: a fade-in, then two sound cues (the first delayed by 166.67), four
 * sprites from sheet 328 and layer flag 16 set to 1, joined with a particle burst, then a 0.4
 * fade-out and the flag cleared. The result is stored in effectChain, attached to the shared root
 * and registered.
 */
package app.game;

public final class GlowEffectScreen extends Effect {
    public GlowEffectScreen(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // combine receives the builder after all its adds, so the burst is joined after the
        // sprites and before the fade-out.
        LayerBuilder chain = NodeOps.combine(
                LayerBuilder.create()
                        .begin()
                        .add(this.fadeIn(1, 0.4F))
                        .end()
                        .begin()
                        .add(this.soundCue((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.703125F, this.resource))
                        .add(this.soundCue((byte) 2, (short) 1720, 2, 16, 0.0F, 0.9375F, this.resource))
                        .withSheet(this.sheet(328))
                        .add(this.sprite(328, 0, 11, 8, 0.5F))
                        .add(this.sprite(328, 1, 11, 8, 0.5F))
                        .add(this.sprite(328, 2, 11, 8, 0.5F))
                        .add(this.sprite(328, 3, 11, 8, 0.5F))
                        .add(this.layerFlag(16, 1)),
                this.particleBurst(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F)
        )
                .add(this.fadeOut(0.4F))
                .add(this.layerFlag(16, 0))
                .end()
                .begin()
                .end();
        this.effectChain = chain;
        chain.attachTo(GameLoadTask.root);
        GameLoadTask.register(this.effectChain);
        return this;
    }
}
