/*
 * Builds a wave effect tree of ripples, timed sprites, particles, oscillation and tint, then
 * registers it with the game loader and returns itself.
 */
package app.game;

public final class WaveEffect extends Effect {
    public WaveEffect(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The ripple at the start and the one near the end swap their two values (0 and 0.8125);
        // sprite 1420 plays twice, at 250 and 316.67; mixWithGain merges in the first particle
        // layer at gain 1.4 before combine adds the sine layer.
        layers = NodeOps.combine(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().open().scale(0.6F),
                        this.ripple(4, 0, 0.0F, 0.8125F, 0.025F))
                .add(this.sprite((byte)2, (short)1445, 1, 14, 0.0F, 0.9375F, this.context))
                .add(this.sprite((byte)2, (short)1376, 1, 14, 833.3333F, 0.0F, this.context))
                .add(this.timeline(1, 1, 480.0F, 320.0F))
                .flatten()
                .scale(0.6F)
                .open()
                .scale(0.6F)
                .close()
                .close()
                .flatten()
                .scale(1.2F)
                .open()
                .add(this.sprite((byte)2, (short)1420, 2, 16, 250.0F, 0.9375F, this.context))
                .add(this.sprite((byte)2, (short)1420, 2, 16, 316.66666F, 0.9375F, this.context))
                .add(this.repeat(14, 3))
                .attach(this.frame(351)),
                this.particle(351, 0, 11, 8, 0.4F), 1.4F)
                .add(this.particle(351, 1, 11, 8, 0.4F))
                .add(this.tint(16, 1)),
                this.sine(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                .add(this.tint(16, 0))
                .add(this.repeat(14, 4))
                .add(this.ripple(4, 0, 0.8125F, 0.0F, 0.025F))
                .scale(0.6F).close()
                .open().close();
        layers.setTarget(GameLoadTask.TARGET);
        GameLoadTask.setEffect(layers);
        return this;
    }
}
