/*
 * Effect whose build assembles an audio node chain through LayerBuilder and NodeOps, stores it in
 * chain, attaches it to GameLoadTask.target and registers it with GameLoadTask, then returns
 * itself. It follows the same pattern as the other track with different values. Two oscillators
 * with a sweep feed a filter, a buffer of 208 read by two taps, and a buffer of 664 read by one
 * tap mixed at gain 0.8. After routing and filtering, the chain ends with a ramp, a gain of 0.25
 * and a pop, push and pop.
 */
package app.game;

public final class MusicTrackTwo extends Effect
{
    public MusicTrackTwo(final Context4 battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Effect build() {
        // The nesting runs inside out. The first combine joins the opening channel gain with the
        // ramp, mixWithGain adds the 664 tap at 0.8, and the outer combine joins the routed result
        // with the filter.
        final LayerBuilder layer = NodeOps.combine(
                AudioMixUtil.mixWithGain(
                        NodeOps.combine(
                                LayerBuilder.create()
                                        .push()
                                        .append(channelGain(0, 0.4f)),
                                ramp(4, Short.MAX_VALUE, 0.0f, 0.625f, 0.075f))

                                .append(oscillator((byte) 2, (short) 1467, 1, 14, 0.0f, 0.9375f, settings))
                                .append(sweep(1, 0, 0.0f, 640.0f))
                                .append(oscillator((byte) 2, (short) 1589, 2, 14, 0.0f, 0.9921875f, settings))
                                .append(filter(14, 2, 12, 0.0f, 0.032f, 0.100097656f, -0.100097656f))
                                .bind(buffer(208))
                                .append(tap(208, 0, 9, 8, 0.5f))
                                .append(tap(208, 1, 9, 8, 0.5f))

                                .bind(buffer(664)),
                        tap(664, 0, 9, 8, 0.5f), 0.8f)
                        .append(channelGain(1, 0.25f)).append(route(16, 1)),
                filter(16, 2, 2, 0.0f, 0.096f, 0.19995117f, -0.19995117f)

        )
                .append(route(16, 0)).append(ramp(4, Short.MAX_VALUE, 0.625f, 0.0f, 0.075f))
                .append(gain(0.25f)).pop()
                .push()
                .pop();
        // register is given the field, so chain is set before attaching and registering.
        chain = layer;
        layer.attachTo(GameLoadTask.target);
        GameLoadTask.register(chain);
        return this;
    }
}
