/*
 * Builds a layered effect, assigns it as the region, applies the default load profile and
 * registers it with GameLoadTask. After a sweep, bursts, gradients, a fill and five sprays on 591,
 * an inner 0.8-opacity group sets three mirrors; a full-opacity group blended with a scatter then
 * flips each mirror's flag, reverses the ring and fades out.
 */
package app.game;

public final class ShowcaseEffectBuilder extends Effect {
    public ShowcaseEffectBuilder(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        // The 1505 burst and four 1475 bursts start at offset 1000 or later; the 1475 ones step
        // 1000, 1166.67, 1500, 1833.33 while their last float falls 0.9375, 0.9375, 0.390625,
        // 0.078125. The scatter's last two floats are the negated pair used by the forest builder.
        LayerBuilder outer = MathUtils.blendAll(NodeOps.combine(LayerBuilder.create().begin()
            .add(this.sweep(1, 0.3F)),
            this.burst((byte) 2, (short) 1688, 1, 14, 0.0F, 0.9375F, this.resource))
            .add(this.burst((byte) 2, (short) 1418, 3, 16, 0.0F, 0.9375F, this.resource))
            .add(this.burst((byte) 2, (short) 1376, 3, 16, 1.0E3F, 0.0F, this.resource))
            .add(this.gradient(3, 0, 0.0F, 640.0F))
            .add(this.gradient(3, 1, 640.0F, 320.0F))
            .add(this.burst((byte) 2, (short) 1475, 1, 16, 1.0E3F, 0.9375F, this.resource))
            .add(this.burst((byte) 2, (short) 1475, 1, 16, 1166.6666F, 0.9375F, this.resource))
            .add(this.burst((byte) 2, (short) 1475, 1, 16, 1500.0F, 0.390625F, this.resource))
            .add(this.burst((byte) 2, (short) 1475, 1, 16, 1833.3334F, 0.078125F, this.resource))
            .add(this.burst((byte) 2, (short) 1505, 2, 16, 1.0E3F, 0.9375F, this.resource))
            .attach(this.fill(591))
            .add(this.spray(591, 0, 11, 8, 0.5F))
            .add(this.spray(591, 1, 11, 8, 0.5F))
            .add(this.spray(591, 2, 11, 8, 0.5F))
            .add(this.spray(591, 3, 11, 8, 0.5F))
            .add(this.spray(591, 4, 11, 8, 0.5F))
            .add(this.tint(16, 1)).opaque().setOpacity(0.8F).begin()
                .attach(this.trail(2))
                .add(this.ring(2, 0, 0.0F, 0.8125F, 0.025F))
                .add(this.pulse(2, 0, 4, 0.016F))
                .attach(this.mirror(1, false))
                .attach(this.mirror(0, false))
                .attach(this.mirror(2, true)).end()
                .end()
            .opaque().setOpacity(1.0F).begin(),
            this.scatter(16, 2, 4, 0.016F, 0.032F, -0.19995117F, 0.19995117F))
            .attach(this.mirror(1, true))
            .attach(this.mirror(0, true))
            .attach(this.mirror(2, false))
            .add(this.ring(2, 0, 0.8125F, 0.0F, 0.05F))
            .add(this.fadeOut(0.3F))
            .add(this.tint(16, 0)).end()
            .begin().end();
        // Set first because apply and register both act on the region.
        this.region = outer;
        this.region.apply(GameLoadTask.defaultProfile);
        GameLoadTask.register(this.region);
        return this;
    }
}
