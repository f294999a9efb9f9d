/*
 * Effect that builds a layer chain, installs it on the shared load target, makes it the current
 * effect and returns itself.
 */
package app.game;

public final class FooterLayout extends Effect {


    public FooterLayout(Context4 t) {
        super(t);
    }

    @Override
    public final Effect build()
    {
        // The chain has three stages. First a sweep. Then an icon frame with two sparks, a trail,
        // a shimmer spread and a burst, which NodeOps.combine joins with a second burst before a
        // flash and another trail. Last, an empty stage.
        final LayerBuilder chain = NodeOps.combine(
            LayerBuilder.create()
                .begin()
                    .add(sweep(1, 0.4f))
                .end()
                .begin()
                    .attach(iconFrame(162))
                    .add(spark(162, 0, 11, 8, 0.5f))
                    .add(spark(162, 1, 11, 8, 0.5f))
                    .add(trail(16, 1))
                    .add(shimmerSpread(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
                    .add(burst((byte)2, (short)1421, 1, 16, 0f, 0.9765625f, particleRegion)),
            burst((byte)2, (short)1420, 2, 16, 166.66667f, 0.859375f, particleRegion))
                    .add(flash(0.4f))
                    .add(trail(16, 0))
                .end()
                .begin()
                .end();

        // effects is set before the chain is registered, so the load task receives the same chain
        // that was attached.
        effects = chain;
        chain.addTo(GameLoadTask.rootTarget);
        GameLoadTask.setEffect(effects);
        return this;
    }
}
