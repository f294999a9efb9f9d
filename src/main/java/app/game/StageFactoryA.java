package app.game;

// Effect scene built on frame set 185
public final class StageFactoryA extends Effect
{
    public StageFactoryA(Context4 context)
    {
        super(context);
    }

    /**
     * Each call builds and registers a new chain. Projectile 1475 is joined to the main section by
     * NodeOps.combine rather than added in turn. Tint 14 is set to 1 before the third sprite
     * and back to 0 after the flash.
     */
    @Override
    public final Effect build()
    {
            // EFFECT CHAIN BUILDING START
            // Begin building the top level effect composition chain
            LayerBuilder effectBuilder = NodeOps.combine(LayerBuilder.create().mark()
                .add(delay(1, 0.4F))
                .finish().mark()
                .withFrames(frames(185))
                .add(sprite(185, 0, 11, 8, 0.5F))
                .add(sprite(185, 1, 11, 8, 0.5F))
                .add(tint(14, 1))
                .add(sprite(185, 2, 11, 8, 0.5F))
                .add(shake(16, 2, 1, 0.032F, 0.064F, 0.39990234F, -0.39990234F))
                .add(projectile((byte) 2, (short) 1703, 1, 16, 0.0F, 0.9375F, resource)),
                projectile((byte) 2, (short) 1475, 2, 16, 0.0F, 0.78125F, resource))
                .add(flash(0.4F))
                .add(tint(14, 0))
                .finish().mark().finish();

            // EFFECT BUILDING COMPLETE
            // Store the fully assembled chain and register it
            effect = effectBuilder;
            effectBuilder.attach(GameLoadTask.DEFAULT_TARGET);
            GameLoadTask.register(effect);
            return this;
    }

}
