/*
 * Effect with two stages, build() and second(). Each composes a LayerBuilder chain, stores it in
 * layers, sets GameLoadTask.DEFAULT_PARAMS on it, passes it to GameLoadTask.show and returns this.
 * Each stage wraps its main group between a fade rising from 0.0 to 0.8125 and its mirror falling
 * back to 0.0. build() uses 0 as the fade's second argument and a 0.025 step, while second() uses
 * 32767 and 0.075. Both chains end with an empty begin/end group.
 */
package app.game;

public final class StageOneLayout extends Effect {
    public StageOneLayout(Context4 data) {
        super(data);
    }

    @Override
    public final Effect build() {
        // Java evaluates the innermost argument first, so the nodes join in this order. First
        // comes the chain up to the first gradient(14). Then mixWithGain adds gradient(16, color
        // 0) at gain 0.2, gradient(14, 0.625 to 0.0) at 0.4 and gradient(14, 0.0 to 0.625) at 0.6.
        // Next, add appends another falling gradient(14). NodeOps.combine then joins a falling
        // gradient(16, color 0). The closing fade is appended last. The gradient endpoints
        // alternate between 0.0 to 0.625 and 0.625 to 0.0.
        LayerBuilder first = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create()
                .begin().add(tint(0, 0.6F)).end()
                .begin()
                .add(fade(4, 0, 0.0F, 0.8125F, 0.025F)).add(scatter(14, 2, 2, 0.032F, 0.096F, 0.30004883F, 0.30004883F)).add(particles((byte) 2, (short) 1535, 1, 14, 0.0F, 0.9375F, defaultEmitter)).add(particles((byte) 2, (short) 1535, 2, 14, 666.6667F, 0.9375F, defaultEmitter)).add(gradient(14, 0.75F, 0.0F, 0.625F, Config.toGdxColor(32767))),
                gradient(16, 0.75F, 0.0F, 0.625F, Config.toGdxColor(0)), 0.2F),
                gradient(14, 0.75F, 0.625F, 0.0F, Config.toGdxColor(32767)), 0.4F),
                gradient(14, 0.75F, 0.0F, 0.625F, Config.toGdxColor(32767)), 0.6F)
                .add(gradient(14, 0.75F, 0.625F, 0.0F, Config.toGdxColor(32767))),
                gradient(16, 0.75F, 0.625F, 0.0F, Config.toGdxColor(0)))
                .add(fade(4, 0, 0.8125F, 0.0F, 0.025F))
                .scale(0.6F)
                .end()
                .begin()
                .end();
        layers = first;
        first.setParams(GameLoadTask.DEFAULT_PARAMS);
        GameLoadTask.show(layers);
        return this;
    }

    @Override
    public final Effect second() {
        // The twelve 1475 particle calls step their fifth argument by 166.67, from 1666.67 to
        // 3500, and alternate their third argument between 2 and 1. The nested mixWithGain calls
        // add the frame 526 wipes at gains 1.0, 1.4 and 2.0, innermost first. NodeOps.combine then
        // adds a final 0.25 wipe. cellMode(0, false) in the first group is matched by cellMode(0,
        // true) in the second, as timer(16, 1) is by timer(16, 0).
        LayerBuilder second = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create()
                .begin()
                .add(fade(4, 32767, 0.0F, 0.8125F, 0.075F))
                .add(particles((byte) 2, (short) 1497, 1, 16, 0.0F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1376, 1, 16, 1666.6666F, 0.0F, defaultEmitter))
                .add(ramp(1, 0, 0.0F, 1600.0F))
                .add(ramp(1, 1, 1280.0F, 320.0F))
                .add(particles((byte) 2, (short) 1509, 2, 16, 1000.0F, 0.859375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 2, 16, 1666.6666F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 1, 16, 1833.3334F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 2, 16, 2000.0F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 1, 16, 2166.6667F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 2, 16, 2333.3333F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 1, 16, 2500.0F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 2, 16, 2666.6667F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 1, 16, 2833.3333F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 2, 16, 3000.0F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 1, 16, 3166.6667F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 2, 16, 3333.3333F, 0.8984375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1475, 1, 16, 3500.0F, 0.8984375F, defaultEmitter))
                .with(cellMode(0, false))
                .end()
                .begin()
                .with(frame(526))
                .add(wipe(526, 2, 0, 0, 0.0F)),
                wipe(526, 0, 0, 0, 0.0F), 1.0F)
                .add(tint(1, 0.3F))
                .add(timer(16, 1))
                .add(scatter(16, 2, 6, 0.032F, 0.032F, -0.30004883F, 0.30004883F)),
                wipe(526, 1, 11, 8, 0.5F), 1.4F),
                wipe(526, 1, 11, 8, 0.25F), 2.0F),
                wipe(526, 1, 11, 8, 0.25F))
                .with(cellMode(0, true))
                .add(timer(16, 0))
                .add(fade(4, 32767, 0.8125F, 0.0F, 0.075F))
                .add(noise(0.3F))
                .end()
                .begin()
                .end();
        layers = second;
        second.setParams(GameLoadTask.DEFAULT_PARAMS);
        GameLoadTask.show(layers);
        return this;
    }
}
