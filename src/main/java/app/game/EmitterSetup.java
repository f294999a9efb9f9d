/*
 * Declares one composed particle effect. build assembles it from layers and primitives, and
 * attaches the shared load settings. It also registers the effect with GameLoadTask. build returns
 * the setup object itself; the composed effect is kept in the inherited effect field.
 */
package app.game;

public final class EmitterSetup extends Effect {

    @Override
    public final Effect build() {
        // The combine calls nest, so the innermost runs first. Two layers are built (sparkle and
        // swirl, then three sprite frames of source 204 plus a bolt), and further bolts, a
        // colorShift, a smear and a final sparkle are merged in turn.
        effect = NodeOps.combine(
                NodeOps.combine(
                        NodeOps.combine(
                                NodeOps.combine(
                                        LayerBuilder.create()
                                                .layer()
                                                .add(sparkle(4, 0, 0.0F, 0.75F, 0.05F))
                                                .add(swirl(0, 0.4F))
                                                .end()
                                                .layer()
                                                .with(sourceFor(204))
                                                .add(spriteFrame(204, 0, 9, 8, 0.5F))
                                                .add(spriteFrame(204, 1, 9, 8, 0.5F))
                                                .add(spriteFrame(204, 2, 9, 8, 0.5F))
                                                .add(bolt((byte) 2, (short) 1449, 1, 14, 0.0F, 0.8984375F, texture)),
                                        bolt((byte) 2, (short) 1449, 2, 14, 250.0F, 0.390625F, texture)
                                )
                                        .add(glow(0.25F))
                                        .add(tint(16, 1)),
                                bolt((byte) 2, (short) 1836, 1, 16, 0.0F, 0.9921875F, texture)
                        )
                                .add(colorShift(16, 2, 6, 0.0F, 0.032F, 0.30004883F, 0.0F)),
                        smear(16, 2, 1, 0.016F, 0.16F, -0.19995117F, 0.19995117F)
                )
                        .add(tint(16, 0)),
                sparkle(4, 0, 0.75F, 0.0F, 0.05F)
        );
        // Settings are attached before registering, so the effect is registered already
        // configured.
        effect.attach(GameLoadTask.settings);
        GameLoadTask.register(effect);
        return this;
    }

    public EmitterSetup(Context4 owner) {super(owner);
    }
}
