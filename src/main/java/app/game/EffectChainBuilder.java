/*
 * Builds a three-layer effect chain, stores it as the pipeline, and registers it with
 * GameLoadTask.
 */
package app.game;

public final class EffectChainBuilder extends Effect {

    public EffectChainBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        LayerBuilder builder;
        LayerBuilder chain;

        // First layer holds one sweep. Second holds a ramp rising from 0 to 0.4375, two bursts at
        // different rates and volumes, and three sparks (indices 0 to 2) behind filter 401. Third
        // only sets a 0.6 fade. The whole stack is then combined with a ramp falling from 0.4375
        // back to 0.
        chain = Combiner
                .combine(LayerBuilder.create().newLayer()
                                .add(sweep(0, 0.6f))
                                .flush()
                                .newLayer()
                                .add(ramp(4, 32767, 0.0f, 0.4375f, 0.075f))
                                .add(burst((byte) 2, (short) 1820, 2, 14, 333.33334f, 0.625f, resource))
                                .add(burst((byte) 2, (short) 1820, 1, 14, 666.6667f, 0.234375f, resource))
                                .withFilter(filterFor(401))
                                .add(spark(401, 0, 9, 8, 0.5f))
                                .add(spark(401, 1, 9, 8, 0.5f))
                                .add(spark(401, 2, 9, 8, 0.5f))
                                .flush()
                                .newLayer()
                                .withFade(0.6f)
                        ,
                        ramp(4, 32767, 0.4375f, 0.0f, 0.075f));
        builder = chain;
        // The pipeline field is assigned before registration, so register receives the finished
        // chain.
        pipeline = builder;
        // The source is taken from the current GameLoadTask.mode when build runs.
        builder.setSource(GameLoadTask.mode);
        GameLoadTask.register(pipeline);
        return this;
    }
}
