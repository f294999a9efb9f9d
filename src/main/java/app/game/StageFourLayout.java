/*
 * Effect whose build() assembles a LayerBuilder chain, stores it in layers, sets
 * GameLoadTask.DEFAULT_PARAMS on it, shows it through GameLoadTask and returns this. mask(18,
 * true) in the first group is matched by mask(18, false) in the last filled group, and each of
 * those groups is scaled by 0.6.
 */
package app.game;

public final class StageFourLayout extends Effect {
    public StageFourLayout(Context4 data) {
        super(data);
    }

    @Override
    public final Effect build() {
        // The seven 1811 particle calls differ only in their fifth argument, which rises by 133.33
        // per call: 166.67, 300, 433.33, up to 966.67. timer(14, 1) is added before
        // NodeOps.combine joins the chain with the cross node, and timer(14, 0) is added right
        // after it. The three wipes on frame 498 differ only in the second argument, 0, 1 and 2.
        // The chain ends with an empty begin/end group.
        LayerBuilder second = NodeOps.combine(LayerBuilder.create()
                .begin()
                .with(frame(498))
                .scale(0.6F)
                .with(mask(18, true))
                .end()
                .begin()
                .add(particles((byte) 2, (short) 1811, 1, 14, 166.66667F, 0.9921875F, defaultEmitter))
                .add(particles((byte) 2, (short) 1811, 1, 14, 300.0F, 0.9921875F, defaultEmitter))
                .add(particles((byte) 2, (short) 1811, 1, 14, 433.33334F, 0.9921875F, defaultEmitter))
                .add(particles((byte) 2, (short) 1811, 1, 14, 566.6667F, 0.9921875F, defaultEmitter))
                .add(particles((byte) 2, (short) 1811, 1, 14, 700.0F, 0.9921875F, defaultEmitter))
                .add(particles((byte) 2, (short) 1811, 1, 14, 833.3333F, 0.9921875F, defaultEmitter))
                .add(particles((byte) 2, (short) 1811, 1, 14, 966.6667F, 0.9921875F, defaultEmitter))
                .add(particles((byte) 2, (short) 1810, 2, 14, 0.0F, 0.15625F, defaultEmitter))
                .add(wipe(498, 0, 9, 8, 0.4F))
                .add(wipe(498, 1, 9, 8, 0.4F))
                .add(wipe(498, 2, 9, 8, 0.4F))
                .add(timer(14, 1))
                .finish()
                .scale(0.6F)
                .begin(),
                cross(14, 2, 8, 0.016F, 0.048F, 0.30004883F, 0.0F))
                .add(timer(14, 0))
                .end()
                .begin()
                .scale(0.6F)
                .with(mask(18, false))
                .end()
                .begin()
                .end();
        layers = second;
        second.setParams(GameLoadTask.DEFAULT_PARAMS);
        GameLoadTask.show(layers);
        return this;
    }
}
