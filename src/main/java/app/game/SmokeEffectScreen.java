/*
 * Builds an effect chain: a fade-in, three sound cues (the last delayed by 166.67), five sprites
 * from sheet 579 and layer flag 16 set to 1, joined with a particle spray, then a 0.4 fade-out and
 * the flag cleared. It is stored in effectChain, attached to the shared root and registered.
 */
package app.game;

public final class SmokeEffectScreen extends Effect {
    public SmokeEffectScreen(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // The builder is complete with its sprites and flag before combine receives it, so the
        // spray is joined after them and ahead of the fade-out and flag reset.
        LayerBuilder chain = NodeOps.combine(
                LayerBuilder.create()
                        .begin()
                        .add(this.fadeIn(1, 0.4F))
                        .end()
                        .begin()
                        .add(this.soundCue((byte) 2, (short) 1421, 1, 16, 0.0F, 0.9375F, this.resource))
                        .add(this.soundCue((byte) 2, (short) 1423, 2, 16, 0.0F, 0.9375F, this.resource))
                        .add(this.soundCue((byte) 2, (short) 1651, 1, 16, 166.66667F, 0.9375F, this.resource))
                        .withSheet(this.sheet(579))
                        .add(this.sprite(579, 0, 11, 8, 0.5F))
                        .add(this.sprite(579, 1, 11, 8, 0.5F))
                        .add(this.sprite(579, 2, 11, 8, 0.5F))
                        .add(this.sprite(579, 3, 11, 8, 0.5F))
                        .add(this.sprite(579, 4, 11, 8, 0.5F))
                        .add(this.layerFlag(16, 1)),
                this.particleSpray(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F)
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
