/*
 * Builds a composite layer for a battle effect, then attaches it to the host's root and registers
 * it. The expression is evaluated from the inside out. The innermost LayerBuilder gets image
 * source 685, a step, six track entries, three moves and frames 1 and 4. Three wrappers then apply
 * in turn: AudioMixUtil.mixWithGain adds frame 7 at 0.4, ColorBlend.blend adds frame 8 at 0.8, and
 * MathUtils.blendAll adds frame 6. After each wrap, more items are appended. After blendAll, a
 * fade, a marker and an empty second begin/end section are added.
 */
package app.game;

public final class StageBuilder3 extends Effect {
    public StageBuilder3(Context4 battle) {
        super(battle);
    }

    @Override
    public final Effect build() {
        // The tracks come in two sets of three with codes 1412 and 1445. Each set repeats the same
        // timings, about 166.7, 500 and 833.3.
        LayerBuilder compositor = MathUtils.blendAll(
                ColorBlend.blend(
                        AudioMixUtil.mixWithGain(
                                LayerBuilder.create()
                                        .begin()
                                        .source(imageSource(685))
                                        .add(step(1,  0.25f))
                                        .add(track((byte) 2, (short) 1412, 1, 16,  166.66667f, 0.9921875f, trackTarget))
                                        .add(track((byte) 2, (short) 1412, 1, 16,  500.0f,     0.9921875f, trackTarget))
                                        .add(track((byte) 2, (short) 1412, 1, 16,  833.33331f, 0.9921875f, trackTarget))
                                        .add(track((byte) 2, (short) 1445, 2, 16,  166.66667f, 0.9921875f, trackTarget))
                                        .add(track((byte) 2, (short) 1445, 2, 16,  500.0f,     0.9921875f, trackTarget))
                                        .add(track((byte) 2, (short) 1445, 2, 16,  833.33331f, 0.9921875f, trackTarget))
                                        .add(move(1, 1, 1920.0f, 160.0f))
                                        .add(move(2, 1, 1920.0f, 16.0f))
                                        .add(move(2, 0,    0.0f, 3200.0f))
                                        .add(frame(685, 1, 11, 8, 0.0f))
                                        .add(frame(685, 4, 11, 8, 0.25f)),
                                frame(685, 7, 11, 8, 0.0f), 0.4f)
                                .add(marker(16, 1))
                                .add(drift(16, 2, 10, 0.016f, 0.032f, 0.30004883f, -0.100097656f))
                                .add(frame(685, 2, 11, 8, 0.0f))
                                .add(frame(685, 5, 11, 8, 0.25f)),
                        frame(685, 8, 11, 8, 0.0f), 0.8f)
                        .add(frame(685, 0, 11, 8, 0.0f))
                        .add(frame(685, 3, 11, 8, 0.25f)),
                frame(685, 6, 11, 8, 0.0f))
                .add(fade(0.4f))
                .add(marker(16, 0))
                .end()
                .begin()
                .end();

        // Keep the built layer, attach it to the stage root and register it
        currentLayer = compositor;
        compositor.attachTo(host.root);
        host.register(currentLayer);
        // Returns this effect rather than the layer, and the layer stays reachable through
        // currentLayer.
        return this;
    }
}
