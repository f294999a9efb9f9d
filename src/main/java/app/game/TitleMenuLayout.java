/*
 * Effect that builds a staged layer chain, attaches it to the load task's root target and makes it
 * the current effect.
 */
package app.game;

public final class TitleMenuLayout extends Effect {


    public TitleMenuLayout(Context4 t) {
        super(t);
    }

    @Override
    public final Effect build()
    {
        // The first stage stacks a sweep, a ripple, four bursts, both core emitters, a glow, and
        // an icon frame with five sparks and a trail. It closes its loop, runs for 0.2, and is
        // joined with a shimmer by NodeOps.combine. The second stage lasts 0.6: it reattaches both
        // core emitters with true and repeats glow and ripple with their two middle float
        // arguments swapped, then adds a trail. A final empty stage follows.
        final LayerBuilder chain = NodeOps.combine(
            LayerBuilder.create()
                .begin()
                .add(sweep(0, 0.6f))
                .add(ripple(4, 0, 0.0f, 0.75f, 0.025f))
                .add(burst((byte)2, (short)1421, 2, 16, 166.66667f, 15f/16, particleRegion))
                .add(burst((byte)2, (short)1423, 2, 16, 333.33334f, 15f/16, particleRegion))
                .add(burst((byte)2, (short)1423, 2, 16, 666.6667f, 15f/16, particleRegion))
                .add(burst((byte)2, (short)1420, 1, 16, 666.6667f, 10f/16, particleRegion))
                .attach(coreEmitter(0, false))
                .attach(coreEmitter(1, false))
                .add(glow(16, 0.75f, 0.0f, 0.75f, Config.toGdxColor(0)))
                .attach(iconFrame(502))
                .add(spark(502, 0, 11, 8, 0.4f))
                .add(spark(502, 1, 11, 8, 0.4f))
                .add(spark(502, 2, 11, 8, 0.4f))
                .add(spark(502, 3, 11, 8, 0.4f))
                .add(spark(502, 4, 11, 8, 0.4f))
                .add(trail(16, 1))
                .closeLoop()
                .duration(0.2f)
                .begin(),
            shimmer(16, 2, 1, 0.016f, 0.032f, -1f, 0f))
                .attach(coreEmitter(0, true))
                .attach(coreEmitter(1, true))
                .add(glow(16, 0.75f, 0.75f, 0.0f, Config.toGdxColor(0)))
                .add(ripple(4, 0, 0.75f, 0.0f, 0.025f))
                .add(trail(16, 0))
            .duration(0.6f)
            .end()
            .begin()
            .end();

        // effects is set first, so the load task gets the same chain that was attached.
        effects = chain;
        chain.addTo(GameLoadTask.rootTarget);
        GameLoadTask.setEffect(effects);
        return this;
    }


}
