/*
 * Builds one audio effect stage out of nested sweeps, ramps, bypass units, noise, samplers, tones,
 * a comb unit and a delay, using the combining helpers. It then routes the stage to the master
 * output and registers it. build is the only code here that assigns the inherited stage field, so
 * the stage exists only after build has run.
 */
package app.game;

public final class EffectStageFactory extends Effect {

    public EffectStageFactory(Context4 provider) {
        super(provider);
    }
    
    @Override
    public final Effect build() {
        // beginGroup and endGroup calls open and close nested groups. Each finish() is followed by
        // a gain: 0.32F, then 1.32F, then 1.72F. The four bypass units in the second group share
        // code 1423, alternate the 1/2 argument, and step the value from 1350F up to 1616.6666F.
        // The outermost combine places the chain with a second ramp whose two level arguments are
        // the first ramp's swapped, 0F to 0.75F versus 0.75F to 0F.
        stage = Combiner.combine(
            MathUtils.blendAll(
                AudioMixUtil.mixWithGain(
                    NodeOps.combine(
                        LayerBuilder.create().beginGroup().add(sweep(0, 0.30F)), 
                        ramp(4, 0, 0F, 0.75F, 0.05F)
                    ).add(
                        bypass((byte) 2, (short) 1672, 1, 14, 0, 127F / 128F, casing)
                    ).add(
                        bypass((byte) 2, (short) 1376, 1, 14, 1250F, 0, casing)
                    ).add(
                        bypass((byte) 2, (short) 1467, 2, 14, 333.33334F, 127F / 128F, casing)
                    ).add(
                        noise(2, 1, 280 * 4F, 40 * 4F)
                    ).withFilter(
                        filter(655)
                    ).add(
                        sampler(655, 0, 9, 8, 0.5250244F)
                    ), 
                    sampler(655, 1, 9, 8, 0.5750122F), 
                    0.12F
                ).add(
                    sampler(655, 2, 9, 8, 0.5F)
                ).add(
                    sampler(655, 0, 9, 8, 0.5250244F)
                ).endGroup()
                    .endGroup()
                    .finish().gain(0.32F)
                .beginGroup()
                    .gain(0.25F)
                    .add(
                        bypass((byte) 2, (short) 1423, 1, 16, 1350F, 127F / 128F, casing)
                    ).add(
                        bypass((byte) 2, (short) 1423, 2, 16, 1433.3334F, 127F / 128F, casing)
                    ).add(
                        bypass((byte) 2, (short) 1423, 1, 16, 1516.6666F, 127F / 128F, casing)
                    ).add(
                        bypass((byte) 2, (short) 1423, 2, 16, 1616.6666F, 127F / 128F, casing)
                    ).add(
                        tone(16, 1)
                    )
                .endGroup()
                .endGroup().finish().gain(1.32F)
                .beginGroup()
                    .add(sweep(1, 0.30F))
                .endGroup()
                .endGroup().finish().gain(1.72F)
                .beginGroup()
                    .add(comb(16, 2, 3, 0, 0.032F, 0.30004883F, 0)), 
                sampler(655, 3, 11, 8, 0.5F)
            ).add(
                tone(16, 0)
            ).add(
                delay(0.40F)
            ), 
            ramp(4, 0, 0.75F, 0F, 0.05F)
        );
        // The output is set on the freshly built stage before that same object is passed to
        // registerStage. build returns the factory itself, not the stage.
        stage.setOutput(GameLoadTask.MASTER);
        GameLoadTask.registerStage(stage);
        return this;
    }

}
