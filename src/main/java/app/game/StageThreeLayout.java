/*
 * Effect whose build() assembles a LayerBuilder chain, stores it in layers, sets
 * GameLoadTask.DEFAULT_PARAMS on it, shows it through GameLoadTask and returns this.
 */
package app.game;

public final class StageThreeLayout extends Effect {
    public StageThreeLayout(Context4 data) {
        super(data);
    }

    @Override
    public final Effect build() {
        // The nesting is evaluated innermost first. NodeOps.combine joins the second 1462 particle
        // node, at 1416.67, to the first group's chain. Then frame 320 and a channel 1 wipe are
        // added. The two mixWithGain calls then add channel 0 wipes at gains 0.6 and 1.2. After
        // that come further wipes and timer(14, 1), closed by three end() calls. timer(14, 0) sits
        // in the next group beside noise(0.4), and an empty group ends the chain.
        LayerBuilder second = AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create()
                .begin()
                .add(tint(0, 0.4F))
                .add(particles((byte) 2, (short) 2033, 1, 14, 333.33334F, 0.9921875F, defaultEmitter))
                .add(particles((byte) 2, (short) 2033, 1, 14, 1166.6666F, 0.9921875F, defaultEmitter))
                .add(particles((byte) 2, (short) 2033, 1, 14, 1666.6666F, 0.9921875F, defaultEmitter))
                .add(particles((byte) 2, (short) 1462, 2, 14, 333.33334F, 0.859375F, defaultEmitter)),
                particles((byte) 2, (short) 1462, 2, 14, 1416.6666F, 0.859375F, defaultEmitter))
                .with(frame(320))
                .add(wipe(320, 1, 9, 8, 0.5F)),
                wipe(320, 0, 9, 8, 0.5F), 0.6F),
                wipe(320, 0, 9, 8, 0.5F), 1.2F)
                .add(wipe(320, 1, 9, 8, 0.5F))
                .add(wipe(320, 0, 9, 8, 0.5F))
                .add(timer(14, 1))
                .end()
                .end()
                .end()
                .begin()
                .add(noise(0.4F))
                .add(timer(14, 0))
                .end()
                .begin()
                .end();
        layers = second;
        second.setParams(GameLoadTask.DEFAULT_PARAMS);
        GameLoadTask.show(layers);
        return this;
    }
}
