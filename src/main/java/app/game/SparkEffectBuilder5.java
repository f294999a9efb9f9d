/*
 * Builds an effect from a base template at gain 0.6, a sweep, three samples and filter 301 with
 * two steps, combined with a pan. It then attaches the layer to the loader root and registers it.
 */
package app.game;

public final class SparkEffectBuilder5 extends Effect {

    public SparkEffectBuilder5(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The inner combine joins the template chain with the sample at 250.0. Filter 301 and
        // channel(16, 1) are added after that. The outer combine adds the pan, then channel(16,
        // 0).
        layer = NodeOps.combine(
                NodeOps.combine(
                        TrackTemplates.baseTemplate(0.6F)
                                .add(this.sweep(14, 2, 1, 0.032F, 0.032F, 1.0F, 1.0F))
                                .add(this.sample((byte) 2, (short) 1421, 1, 14, 0.0F, 0.9375F, context))
                                .close()
                                .open()
                                .setGain(0.6F)
                                .close()
                                .open()
                                .add(this.sample((byte) 2, (short) 1424, 2, 16, 166.66667F, 0.9375F, context))
                        ,
                        this.sample((byte) 2, (short) 1420, 1, 16, 250.0F, 0.78125F, context))
                        .withFilter(this.filter(301))
                        .add(this.filterStep(301, 0, 11, 8, 0.4F))
                        .add(this.filterStep(301, 1, 11, 8, 0.4F))
                        .add(this.channel(16, 1)),
                this.pan(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)
        )
                .add(this.channel(16, 0))
                .setGain(0.6F)
                .close()
                .open()
                .close();
        layer.attachTo(GameLoadTask.root);
        GameLoadTask.register(layer);
        return this;
    }
}
