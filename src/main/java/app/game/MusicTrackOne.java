/*
 * Effect whose build assembles an audio node chain through LayerBuilder and NodeOps, stores it in
 * chain, attaches it to GameLoadTask.target and registers it with GameLoadTask, then returns
 * itself. The chain starts with a ramp and a channel gain. It then runs two oscillators with a
 * sweep between them, binds a buffer of 624 and reads it with five taps, filters and scales the
 * mix, and ends with a ramp whose two middle values are swapped from the first.
 */
package app.game;

public final class MusicTrackOne extends Effect
{
    public MusicTrackOne(final Context4 battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Effect build() {
        // The nesting runs inside out. The innermost builder is made first, and mixWithGain
        // appends the fifth tap and applies gain 1.2. Each NodeOps.combine then joins the result
        // with the filter and finally with the closing ramp.
        final LayerBuilder layer = NodeOps.combine(
                NodeOps.combine(
                        AudioMixUtil.mixWithGain(
                                LayerBuilder.create()
                                        .push()
                                        .append(ramp(4, Short.MAX_VALUE, 0.0f, 1.0f, 0.075f))
                                        .append(channelGain(1, 0.4f))
                                        .pop()
                                        .push()
                                        .append(oscillator((byte) 2, (short) 1445, 1, 16, 0.0f, 0.9375f, settings))
                                        .append(sweep(1, 0, 0.0f, 2320.0f))
                                        .append(oscillator((byte) 2, (short) 1509, 2, 16, 1500.0f, 0.9921875f, settings))
                                        .bind(buffer(624))
                                        .append(tap(624, 0, 11, 8, 0.5f))
                                        .append(tap(624, 1, 11, 8, 0.5f))
                                        .append(tap(624, 2, 11, 8, 0.5f))
                                        .append(tap(624, 3, 11, 8, 0.5f)),
                                tap(624, 4, 11, 8, 0.5f),
                                1.2f
                        ).append(route(16, 1)),
                        filter(16, 2, 7, 0.016f, 0.032f, 0.19995117f, -0.19995117f)
                )
                        .append(gain(0.4f))
                        .append(route(16, 0)),
                ramp(4, Short.MAX_VALUE, 1.0f, 0.0f, 0.075f)
        );
        // register is given the field, so chain is set before attaching and registering.
        chain = layer;
        layer.attachTo(GameLoadTask.target);
        GameLoadTask.register(chain);
        return this;
    }

}
