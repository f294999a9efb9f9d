/*
 * Builds a nested layered effect and installs it like the other builders: assign the region, apply
 * the default load profile, register with GameLoadTask. Most setup calls are later undone by a
 * call with the same leading arguments and a flipped flag or swapped values, as with shadow 14 and
 * 16, tint 16, mirrors 0 and 1, and both rings.
 */
package app.game;

public final class ForestEffectBuilder extends Effect {
    public ForestEffectBuilder(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        // The tree is joined from the inside out: the innermost combine pairs the chain up to
        // spray 3 with spray 4, blendAll pairs that chain, extended to tint(16, 1), with the
        // scatter, and the outer combine adds ring(3, 0, 0.0, 0.8125). In the 0.4-opacity group
        // the three 1475 bursts step their offset 0, 250, 500 while the last float falls 0.9375,
        // 0.46875, 0.15625.
        LayerBuilder ringLayer = NodeOps.combine(MathUtils.blendAll(NodeOps.combine(LayerBuilder.create()
            .begin()
                .attach(this.trail(34))
                .attach(this.mirror(2, true))
                .add(this.ring(4, 0, 0.0F, 0.8125F, 0.075F))
                .attach(this.mirror(0, false))
                .add(this.sweep(0, 0.4F)).end()
                .begin()
                .add(this.pulse(4, -36, 0, 2.56F))
                .attach(this.mirror(1, false))
                .attach(this.shadow(14, true))
                .attach(this.shadow(16, true))
                .add(this.ring(3, 0, 0.8125F, 0.0F, 0.075F))
                .add(this.burst((byte) 2, (short) 1416, 1, 14, 0.0F, 0.9921875F, this.resource))
                .add(this.burst((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, this.resource))
                .add(this.gradient(1, 0, 0.0F, 1120.0F))
                .add(this.gradient(1, 1, 960.0F, 160.0F))
                .attach(this.fill(614))
                .add(this.spray(614, 3, 9, 8, 0.5F)),
                this.spray(614, 4, 9, 8, 0.5F))
                .add(this.burst((byte) 2, (short) 1510, 2, 16, 0.0F, 0.78125F, this.resource))
                .add(this.swirl(614, 0, 9, 11, 0.5F, 360.0F))
                .add(this.sweep(1, 0.4F))
                .opaque().setOpacity(0.4F).begin()
                .add(this.burst((byte) 2, (short) 1475, 1, 16, 0.0F, 0.9375F, this.resource))
                .add(this.burst((byte) 2, (short) 1424, 2, 16, 0.0F, 0.9375F, this.resource))
                .add(this.burst((byte) 2, (short) 1475, 1, 16, 250.0F, 0.46875F, this.resource))
                .add(this.burst((byte) 2, (short) 1475, 2, 16, 500.0F, 0.15625F, this.resource))
                .add(this.spray(614, 1, 11, 8, 0.5F))
                .add(this.spray(614, 2, 11, 8, 0.5F))
                .add(this.tint(16, 1)),
                this.scatter(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)),
                this.ring(3, 0, 0.0F, 0.8125F, 0.075F))
                .attach(this.mirror(1, true))
                .attach(this.shadow(14, false))
                .attach(this.shadow(16, false))
                .add(this.fadeOut(0.4F))
                .add(this.ring(4, 0, 0.8125F, 0.125F, 0.075F))
                .add(this.tint(16, 0))
                .attach(this.mirror(0, true)).end()
            .begin().end();
        // Set first because apply and register both act on the region.
        this.region = ringLayer;
        this.region.apply(GameLoadTask.defaultProfile);
        GameLoadTask.register(this.region);
        return this;
    }
}
