/*
 * Effect whose build() assembles a LayerBuilder chain, stores it in layers, sets
 * GameLoadTask.DEFAULT_PARAMS on it, shows it through GameLoadTask and returns this. The chain has
 * a tint(0, 0.4) group, a main particle and wipe group on frame 518, and a closing empty group.
 */
package app.game;

public final class StageTwoLayout extends Effect {
    public StageTwoLayout(Context4 data) {
        super(data);
    }

    @Override
    public final Effect build() {
        // Evaluation goes innermost first. The chain runs through the 1415 particles, frame 518
        // and the sweep, and then mixWithGain adds the channel 1 wipe at gain 1.6. Next come
        // tint(1, 0.4), four 1420 particle calls whose fifth argument steps by 83.33 (0, 83.33,
        // 166.67, 250), the channel 2 wipe and timer(16, 1). NodeOps.combine then joins the
        // scatter node, and timer(16, 0) and noise(0.4) follow it.
        LayerBuilder second = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create()
                .begin()
                .add(tint(0, 0.4F))
                .end()
                .begin()
                .add(particles((byte) 2, (short) 1413, 1, 14, 0.0F, 0.78125F, defaultEmitter))
                .add(particles((byte) 2, (short) 1412, 2, 14, 166.66667F, 0.78125F, defaultEmitter))
                .add(particles((byte) 2, (short) 1414, 1, 14, 333.33334F, 0.78125F, defaultEmitter))
                .add(particles((byte) 2, (short) 1376, 2, 14, 1166.6666F, 0.0F, defaultEmitter))
                .add(ramp(2, 1, 480.0F, 640.0F))
                .add(particles((byte) 2, (short) 1415, 1, 16, 1166.6666F, 0.78125F, defaultEmitter))
                .add(particles((byte) 2, (short) 1415, 2, 16, 1416.6666F, 0.78125F, defaultEmitter))
                .add(particles((byte) 2, (short) 1415, 1, 16, 1500.0F, 0.78125F, defaultEmitter))
                .with(frame(518))
                .add(sweep(518, 0, 9, 11, 0.5F, 0.0F)),
                wipe(518, 1, 9, 8, 0.5F), 1.6F)
                .add(tint(1, 0.4F))
                .add(particles((byte) 2, (short) 1420, 2, 16, 0.0F, 0.859375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1420, 2, 16, 83.333336F, 0.859375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.859375F, defaultEmitter))
                .add(particles((byte) 2, (short) 1420, 1, 16, 250.0F, 0.859375F, defaultEmitter))
                .add(wipe(518, 2, 11, 8, 0.5F))
                .add(timer(16, 1)),
                scatter(16, 2, 4, 0.016F, 0.032F, -0.19995117F, 0.19995117F))
                .add(timer(16, 0))
                .add(noise(0.4F))
                .end()
                .begin()
                .end();
        layers = second;
        second.setParams(GameLoadTask.DEFAULT_PARAMS);
        GameLoadTask.show(layers);
        return this;
    }
}
