/*
 * Builds a layered effect tree of glow, timed sprites, oscillation, tint and particles, then
 * registers it with the game loader and returns itself for chaining.
 */
package app.game;

public final class ExplosionEffect extends Effect {
    public ExplosionEffect(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // mixWithGain merges the builder chain with one more particle layer at gain 0.6; the two
        // sine calls use the same bounds in swapped order, so the second swings opposite to the
        // first.
        layers = AudioMixUtil.mixWithGain(LayerBuilder.create().open().add(this.glow(0, 0.6F))
                .close().open()
                .add(this.sprite((byte)2, (short)1410, 1, 14, 0.0F, 0.9921875F, this.context))
                .add(this.timeline(1, 0, 0.0F, 624.0F))
                .add(this.sprite((byte)2, (short)1420, 1, 14, 750.0F, 0.9921875F, this.context))
                .add(this.sine(14, 2, 1, 0.0F, 0.16F, -0.19995117F, 0.19995117F))
                .add(this.tint(14, 1))
                .attach(this.frame(392))
                .add(this.particle(392, 1, 9, 8, 0.625F))
                .add(this.particle(392, 0, 9, 8, 0.625F))
                .add(this.particle(392, 2, 9, 8, 0.625F)),
                this.particle(392, 4, 9, 8, 0.625F), 0.6F)
                .add(this.sine(14, 2, 1, 0.0F, 0.16F, 0.19995117F, -0.19995117F))
                .close().close().close().open()
                .scale(0.6F).add(this.tint(14, 0))
                .close().open().close();
        // Registration happens only after the whole chain is closed, so the loader receives the
        // finished tree with its target already set.
        layers.setTarget(GameLoadTask.TARGET);
        GameLoadTask.setEffect(layers);
        return this;
    }
}
