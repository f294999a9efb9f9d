/*
 * Builds a glow effect tree of timed sprites, particles, oscillation, fade and tint, then
 * registers it with the game loader and returns itself.
 */
package app.game;

public final class GlowEffect2 extends Effect {
    public GlowEffect2(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // NodeOps.combine joins the builder chain with a sine layer before the fade and closing
        // tint are added; sprite 1513 repeats four times spaced by 250/3, at 0, 83.33, 166.67 and
        // 250, and sprite 1420 starts with the last of them.
        layers = NodeOps.combine(LayerBuilder.create().open().add(this.glow(1, 0.4F))
                .close().open()
                .add(this.sprite((byte)2, (short)1419, 1, 16, 0.0F, 0.9375F, this.context))
                .add(this.sprite((byte)2, (short)1376, 1, 16, 1500.0F, 0.859375F, this.context))
                .add(this.sprite((byte)2, (short)1513, 2, 16, 0.0F, 0.78125F, this.context))
                .add(this.sprite((byte)2, (short)1513, 2, 16, 83.333336F, 0.78125F, this.context))
                .add(this.sprite((byte)2, (short)1513, 2, 16, 166.66667F, 0.78125F, this.context))
                .add(this.sprite((byte)2, (short)1513, 2, 16, 250.0F, 0.78125F, this.context))
                .add(this.sprite((byte)2, (short)1420, 2, 16, 250.0F, 0.9375F, this.context))
                .attach(this.frame(539))
                .add(this.particle(539, 0, 11, 8, 0.5F))
                .add(this.particle(539, 1, 11, 8, 0.5F))
                .add(this.particle(539, 2, 11, 8, 0.5F))
                .add(this.tint(16, 1)),
                this.sine(16, 2, 6, 0.016F, 0.016F, 0.19995117F, 0.0F)).add(this.fade(0.4F)).add(this.tint(16, 0)).close().open().close();
        layers.setTarget(GameLoadTask.TARGET);
        GameLoadTask.setEffect(layers);
        return this;
    }
}
