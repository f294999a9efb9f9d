/*
 * Builds a three-group layered effect, stores it as the region, applies the default load profile
 * and registers it with GameLoadTask. The middle group holds the bursts, a gradient, a fill and
 * three sprays on 554, and ends with a fade-out; the last group is empty.
 */
package app.game;

public final class BackdropEffectBuilder extends Effect {
    public BackdropEffectBuilder(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        LayerBuilder outer = NodeOps.combine(LayerBuilder.create().begin()
            .add(this.sweep(0, 0.4F)).end()
            .begin()
            .add(this.burst((byte) 2, (short) 1873, 1, 14, 0.0F, 0.78125F, this.resource))
            .add(this.burst((byte) 2, (short) 1873, 1, 14, 500.0F, 0.78125F, this.resource))
            .add(this.burst((byte) 2, (short) 1783, 2, 14, 0.0F, 0.9921875F, this.resource))
            .add(this.burst((byte) 2, (short) 1376, 2, 14, 1166.6666F, 0.0F, this.resource))
            .add(this.gradient(2, 1, 640.0F, 320.0F))
            .attach(this.fill(554))
            .add(this.spray(554, 2, 9, 8, 0.5F))
            .add(this.spray(554, 0, 9, 8, 0.5F)),
            this.spray(554, 1, 9, 8, 0.5F))
            .add(this.fadeOut(0.4F)).end()
            .begin().end();
        // Assigned first because the two calls after it both act on the region.
        this.region = outer;
        this.region.apply(GameLoadTask.defaultProfile);
        GameLoadTask.register(this.region);
        return this;
    }
}
