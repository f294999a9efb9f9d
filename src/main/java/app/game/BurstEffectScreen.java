/*
 * Builds a timed effect as one LayerBuilder chain. A fade-in and an alpha ramp from 0 to 0.75 open
 * it. Sound cues, three sprites from sheet 687 and layer flag 16 set to 1 follow, and later steps
 * at 1.2, 1.6, 2.4 and 2.6 add rotating sprites, more sprites and sounds, a particle burst, a
 * fade-out and an alpha ramp back to 0. The finished chain is kept in effectChain, attached to the
 * shared root and registered, and build returns the same object.
 */
package app.game;

public final class BurstEffectScreen extends Effect {
    public BurstEffectScreen(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // Arguments are evaluated innermost first. NodeOps.combine joins the opening fade-in with
        // the alpha ramp, and the steps up to 1.6 are chained on its result. ColorBlend.blend then
        // receives that builder with a last sound cue and 2.0, and the particle burst and the
        // reset of flag 16 to 0 are chained on what it returns.
        LayerBuilder chain = ColorBlend.blend(
                NodeOps.combine(
                        LayerBuilder.create()
                                .begin()
                                .add(this.fadeIn(0, 0.4F)),
                        this.alphaRamp(2, 0, 0.0F, 0.75F, 0.125F)
                )
                        .add(this.soundCue((byte) 2, (short) 1589, 1, 14, 0.0F, 0.9921875F, this.resource))
                        .add(this.soundCue((byte) 2, (short) 1522, 2, 14, 0.0F, 0.9921875F, this.resource))
                        .add(this.soundCue((byte) 2, (short) 1447, 2, 14, 1166.6666F, 0.9921875F, this.resource))
                        .withSheet(this.sheet(687))
                        .add(this.sprite(687, 2, 9, 8, 0.5F))
                        .add(this.sprite(687, 5, 9, 8, 0.5F))
                        .add(this.sprite(687, 3, 9, 8, 0.5F))
                        .add(this.layerFlag(16, 1))
                        .next()
                        .at(1.2F)
                        .begin()
                        .add(this.rotatingSprite(687, 4, 9, 11, 0.5F, 360.0F))
                        .add(this.rotatingSprite(687, 5, 9, 11, 0.5F, 360.0F))
                        .add(this.fadeIn(1, 0.4F))
                        .end()
                        .end()
                        .next()
                        .at(1.6F)
                        .begin()
                        .add(this.sprite(687, 6, 11, 8, 0.5F))
                        .add(this.sprite(687, 0, 11, 8, 0.5F))
                        .add(this.sprite(687, 1, 11, 8, 0.5F))
                        .add(this.soundCue((byte) 2, (short) 1522, 1, 16, 0.0F, 0.9921875F, this.resource)),
                this.soundCue((byte) 2, (short) 1420, 2, 16, 0.0F, 0.9921875F, this.resource),
                2.0F
        )
                .add(this.particleBurst(16, 2, 8, 0.0F, 0.048F, 0.100097656F, -0.100097656F))
                .add(this.layerFlag(16, 0))
                .end()
                .end()
                .next()
                .at(2.4F)
                .begin()
                .add(this.fadeOut(0.25F))
                .end()
                .end()
                .next()
                .at(2.6F)
                .begin()
                .add(this.alphaRamp(2, 0, 0.75F, 0.0F, 0.125F))
                .end()
                .end()
                .end()
                .begin()
                .end();
        // The field must be set first because register is passed this.effectChain, not the local.
        this.effectChain = chain;
        chain.attachTo(GameLoadTask.root);
        GameLoadTask.register(this.effectChain);
        return this;
    }
}
