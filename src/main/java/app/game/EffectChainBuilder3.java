/*
 * Builds one fixed effect as a LayerBuilder chain of fade, sprite, move, shake, tint, scale and
 * visibility steps, then stores it on the effect and registers it with the current load task.
 */
package app.game;

public final class EffectChainBuilder3 extends Effect {

    /**
     * The Context4 is handed to Effect unchanged.
     */
    public EffectChainBuilder3(final Context4 t) {
        super(t);
    }

    @Override
    public final Effect build() {

        // The chain has three step groups: a fade, a long sequence mostly aimed at layer 14, and
        // an empty final group. NodeOps.combine is nested twice: the inner call joins the chain so
        // far with the scale step, and the outer one joins that, plus one more sprite step, with
        // the second tint step. The two tint steps differ only in their swapped 1.0f and 0.0f
        // arguments.
        LayerBuilder chain = NodeOps.combine(NodeOps.combine(LayerBuilder.create()
                .beginStep()
                .append(fadeStep(0, 0.4f))
                .endStep()
                .beginStep()
                .append(spriteStep((byte) 2, (short) 1723, 1, 14, 0.0f, 0.9765625f, interpolation))
                .append(moveStep(1, 0, 0.0f, 1120.0f))
                .append(spriteStep((byte) 2, (short) 1480, 2, 14, 666.6667f, 0.859375f, interpolation))
                .append(spriteStep((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, interpolation))
                .append(moveStep(2, 1, 560.0f, 800.0f))
                .run(waitStep(315))
                .append(shakeStep(315, 0, 9, 8, 0.5f))
                .append(layerStep(14, 1))
                .run(visibleStep(14, true))
                .append(tintStep(14, 0.5f, 0.0f, 1.0f, Config.toGdxColor(32767)))
                .run(visibleStep(14, true)),
                scaleStep(14, 2, 1, 0.032f, 0.48f, 0.30004883f, -0.30004883f))
                .append(spriteStep((byte) 2, (short) 1452, 1, 14, 333.33334f, 0.9375f, interpolation)),
                tintStep(14, 0.5f, 1.0f, 0.0f, Config.toGdxColor(32767)))
                .run(visibleStep(14, false))
                .append(fadeInStep(0.4f))
                .append(layerStep(14, 0))
                .endStep()
                .beginStep()
                .endStep();

        // The chain is stored in effectChain before it gets its owner and is registered, and
        // build() returns this so callers can keep chaining.
        effectChain = chain;
        chain.setOwner(GameLoadTask.current);
        GameLoadTask.register(effectChain);
        return this;
    }
}
