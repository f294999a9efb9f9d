/*
 * Builds one layered effect and hooks it into the load-time root. build chains LayerBuilder
 * sections, folds the result through mixWithGain and then blendAll with a sweep, and stores it in
 * the inherited layer field. It then attaches the layer to GameLoadTask.root, registers it and
 * returns itself. Several settings are switched on before the sweep and switched back after it, so
 * those steps come in matching pairs whose order matters.
 */
package app.game;

/**
 * Each build call creates a new chain, so calling build twice attaches and registers two layers.
 */
public final class ForestLayerBuilder extends Effect {
    /**
     * The context goes straight to Effect, which supplies the layer and target fields used in
     * build.
     */
    public ForestLayerBuilder(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // The first section turns toggle 18 on and sets level 1 to 0.4f. The second adds cues all
        // aimed at target, then selects set 629 and writes entries 0 to 2, while entry 3 is handed
        // to mixWithGain as a separate argument along with 1.2f. The last eight cues differ only
        // in their fifth argument, which rises by about 83.33 from 1166.6666f to 1750.0f. After
        // blendAll joins this with the sweep, style 16 goes back to 0 and toggle 18 to false,
        // mirroring setStyle(16, 1) and toggle(18, true). An empty section ends the chain.
        layer = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.
                        create().begin()
                                .addControl(toggle(18, true))
                                .add(setLevel(1, 0.4f))
                                .end().begin()
                                .add(cue((byte) 2,
                                        (short) 1875,
                                        1,
                                        16,
                                        0.0f,
                                        0.859375f,
                                        target))
                                .add(hold(1, 1, 1040.0f, 240.0f))
                                .add(cue((byte) 2,
                                        (short) 1350,
                                        1,
                                        16,
                                        1333.3334f,
                                        0.0f,
                                        target))
                                .add(cue((byte) 2,
                                        (short) 1678,
                                        2,
                                        16,
                                        166.66667f,
                                        0.625f,
                                        target))
                                .add(cue((byte) 2,
                                        (short) 1420,
                                        2,
                                        16,
                                        1166.6666f,
                                        0.9375f,
                                        target))
                                .add(cue((byte) 2,
                                        (short) 1420,
                                        2,
                                        16,
                                        1250.0f,
                                        0.9375f,
                                        target))
                                .add(cue((byte) 2,
                                        (short) 1420,
                                        2,
                                        16,
                                        1333.3334f,
                                        0.9375f,
                                        target))
                                .add(cue((byte) 2,
                                        (short) 1420,
                                        2,
                                        16,
                                        1416.6666f,
                                        0.9375f,
                                        target))
                                .add(cue((byte) 2,
                                        (short) 1420,
                                        2,
                                        16,
                                        1500.0f,
                                        0.9375f,
                                        target))
                                .add(cue((byte) 2,
                                        (short) 1420,
                                        2,
                                        16,
                                        1583.3334f,
                                        0.9375f,
                                        target))
                                .add(cue((byte) 2,
                                        (short) 1420,
                                        2,
                                        16,
                                        1666.6666f,
                                        0.9375f,
                                        target))
                                .add(cue((byte) 2,
                                        (short) 1420,
                                        2,
                                        16,
                                        1750.0f,
                                        0.9375f,
                                        target))
                                .addControl(selectSet(629))
                                .add(setEntry(629,
                                        0,
                                        11,
                                        8,
                                        0.5f))
                                .add(setEntry(629,
                                        1,
                                        11,
                                        8,
                                        0.5f))
                                .add(setEntry(629,
                                        2,
                                        11,
                                        8,
                                        0.5f)),
                        setEntry(629,
                                3,
                                11,
                                8,
                                0.5f),
                        1.2f).add(setStyle(16, 1)),
                sweep(16,
                        2,
                        5,
                        0.016f,
                        0.032f,
                        -0.19995117f,
                        0.19995117f))
                .add(setStyle(16, 0))
                .add(decay(0.4f))
                .addControl(toggle(18, false))
                .end().begin()
                .end();
        // The layer is attached to the root before it is registered, and both happen only after
        // the whole chain has been evaluated, so neither receives a partly built layer.
        layer.attach(GameLoadTask.root);
        GameLoadTask.register(layer);
        // Returns this Effect, not the layer; the built chain stays in the inherited layer field.
        return this;
    }
}
