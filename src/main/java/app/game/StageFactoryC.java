package app.game;

// Effect scene built on frame set 622
public final class StageFactoryC extends Effect
{
    public StageFactoryC(Context4 context)
    {
        super(context);
    }

    /**
     * Each call builds and registers a new chain. The shake is joined to the main section by
     * NodeOps.combine, not added in sequence. The viewport is set to 480 × 320 before
     * projectile 1687, and tint 16 stays on from before the second sprite until after the flash.
     */
    @Override
    public final Effect build()
    {
            // EFFECT CHAIN BUILDING START
            // Begin building the top level effect composition chain
            LayerBuilder effectBuilder = NodeOps.combine(LayerBuilder.create().mark()
                .add(delay(1, 0.4F))
                .finish().mark()
                .add(projectile((byte) 2, (short) 1773, 1, 16, 0.0F, 0.9921875F, resource))
                .add(projectile((byte) 2, (short) 1376, 1, 16, 333.33334F, 0.0F, resource))
                .add(viewport(1, 1, 480.0F, 320.0F))
                .add(projectile((byte) 2, (short) 1687, 2, 16, 250.0F, 0.9921875F, resource))
                .withFrames(frames(622))
                .add(sprite(622, 0, 11, 8, 0.5F))
                .add(sprite(622, 1, 11, 8, 0.5F))
                .add(tint(16, 1)),
                shake(16, 2, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F))
                .add(flash(0.4F))
                .add(tint(16, 0))
                .finish().mark().finish();

            // EFFECT BUILDING COMPLETE
            // Store the fully assembled chain and register it
            effect = effectBuilder;
            effectBuilder.attach(GameLoadTask.DEFAULT_TARGET);
            GameLoadTask.register(effect);
            return this;
    }

}
