/*
 * Builds this effect's layer timeline, then stores it as root, sets the load listener and
 * registers it. The inner chain drifts from 0.0 to 0.75, fades, and plays three animations with a
 * 394 timer. It is then mixed with a burst at 0.24, turns marker 16 on and adds two bursts. Next
 * comes a blended spread, a 0.4 delay and marker 16 turned off. Last is a blended drift with the
 * same arguments except that 0.75 and 0.0 are reversed.
 */
package app.game;

public final class SproutLayout extends Effect {
    public SproutLayout(Context4 battleInstance) {
        super(battleInstance);
    }

    @Override
    public final Effect build() {
        // As with the other layouts, the innermost create() chain runs first and each outer call
        // adds one layer to the builder it returns.
        LayerBuilder builder = 
            MathUtils.blendAll(
                MathUtils.blendAll(
                    AudioMixUtil.mixWithGain(
                        LayerBuilder.create()
                            .group()
                                .add(this.drift(4, 0, 0.0f, 0.75f, 0.075f))
                                .add(this.fade(1, 0.4f))
                            .endGroup()
                            .group()
                                .add(this.animate((byte) 2, (short) 1478, 2, 16, 0.0f, 0.8984375f, sheet))
                                .add(this.animate((byte) 2, (short) 1472, 1, 16, 0.0f, 0.78125f, sheet))
                                .add(this.animate((byte) 2, (short) 1420, 1, 16, 666.6667f, 0.9375f, sheet))
                                .with(this.timer(394))
                            ,
                            this.burst(394, 1, 11, 8, 0.5f),
                            0.24f
                        )
                        .add(this.marker(16, 1))
                        .add(this.burst(394, 1, 11, 8, 0.5f))
                        .add(this.burst(394, 0, 11, 8, 0.5f))
                    ,
                    this.spread(16, 2, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f)
                )
                .add(this.delayBy(0.4f))
                .add(this.marker(16, 0))
            ,
            this.drift(4, 0, 0.75f, 0.0f, 0.075f)
        );

        (this.root = builder)
                .setListener(GameLoadTask.LISTENER);

        // this.root must be assigned and given its listener before register receives it.
        GameLoadTask.register(this.root);
        return this;
    }
}
