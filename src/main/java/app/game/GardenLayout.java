/*
 * Builds this effect's layer timeline in one expression, stores it as root, attaches the load
 * listener and registers it. The expression reads inside out: the innermost LayerBuilder.create()
 * chain runs first. Each mixWithGain call takes the builder so far, one extra layer and a float,
 * and returns a builder that the chain continues on. Each blendAll call adds one more layer the
 * same way, but without a float. mask(18, true) and markers 14 and 16 set to 1 near the start are
 * matched by mask(18, false) and both markers set to 0 in the last group.
 */
package app.game;

public final class GardenLayout extends Effect {
    public GardenLayout(Context4 battleInstance) {
        super(battleInstance);
    }

    @Override
    public final Effect build() {
        // The floats passed to mixWithGain rise from 0.4 to 1.4 to 1.6 to 2.04 as the nesting goes
        // outward. The two spread calls use the same arguments except for the last two values,
        // which swap sign: 0.30004883f and -0.30004883f in the first, the reverse in the second.
        // The first repeat() runs at speed 1.0 and the outer one at 0.12. The final empty group()
        // and endGroup() pair adds an empty group.
        LayerBuilder builder =
            MathUtils.blendAll(
                AudioMixUtil.mixWithGain(
                    AudioMixUtil.mixWithGain(
                        AudioMixUtil.mixWithGain(
                            AudioMixUtil.mixWithGain(
                                LayerBuilder.create()
                                    .group()
                                        .add(this.fade(0, 0.4f))
                                        .add(this.marker(14, 1))
                                        .add(this.spread(14, 2, 1, 0.016f, 0.192f, 0.30004883f, -0.30004883f))
                                        .with(this.mask(18, true))
                                        .with(this.timer(500))
                                        .add(this.animate((byte) 2, (short) 1897, 1, 14, 83.333336f, 0.8984375f, sheet))
                                        .add(this.move(1, 0, 80.0f, 1184.0f))
                                        .add(this.animate((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, sheet))
                                        .add(this.animate((byte) 2, (short) 1493, 2, 14, 500.0f, 0.78125f, sheet))
                                        .add(this.animate((byte) 2, (short) 1376, 2, 16, 2333.3333f, 0.0f, sheet))
                                        .add(this.animate((byte) 2, (short) 1849, 1, 16, 1333.3334f, 0.859375f, sheet))
                                        .add(this.burst(500, 2, 11, 8, 0.0f))
                                        .add(this.burst(500, 3, 9, 8, 0.0f))
                                        .add(this.burst(500, 4, 9, 8, 0.0f))
                                ,
                                this.burst(500, 5, 9, 11, 0.0f),
                                0.4f
                            )
                                        .add(this.fade(0, 1.0f))
                                    .endGroup()
                                .endGroup()
                                .repeat().setSpeed(1.0f)
                                .group()
                                    .add(this.fade(1, 0.8f))
                            ,
                            this.spread(14, 2, 1, 0.016f, 0.08f, -0.30004883f, 0.30004883f),
                            1.4f
                        ),
                        this.burst(500, 1, 11, 8, 0.0f),
                        1.6f
                    )
                    .add(this.marker(16, 1))
                    .add(this.glow(16, 0.75f, 0.0f, 0.75f, Config.toGdxColor(0x32DF)))
                    ,
                    this.orbit(16, 2, 8, 0.032f, 0.016f, 0.30004883f, 0.0f),
                    2.04f
                ),
                this.glow(16, 0.75f, 0.75f, 0.0f, Config.toGdxColor(0x32DF))
            )
            .add(this.delayBy(0.4f))
            .repeat().setSpeed(0.12f)
            .group()
                .with(this.mask(18, false))
                .add(this.marker(14, 0))
                .add(this.marker(16, 0))
            .endGroup()
            .endGroup()
            .endGroup()
            .group()
            .endGroup()
        ;
        
        (this.root = builder)
            .setListener(GameLoadTask.LISTENER);
        
        // register receives this.root, so the assignment and setListener above must run first;
        // build returns this so calls can chain.
        GameLoadTask.register(this.root);
        return this;
    }
}
