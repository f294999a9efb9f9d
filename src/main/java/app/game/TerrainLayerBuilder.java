/*
 * Builds a layered effect: a LayerBuilder chain is mixed and blended, then wrapped by two opposite
 * color fades. The result is scaled by 0.6f, attached to GameLoadTask.root and registered. Opening
 * and closing steps come in mirrored pairs, and only build does any work; the constructor just
 * hands context to Effect.
 */
package app.game;

public final class TerrainLayerBuilder extends Effect {
    /**
     * The context passes straight to Effect, which provides layer and target.
     */
    public TerrainLayerBuilder(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // Nesting, innermost first: mixWithGain takes the builder, setEntry(233, 1, ...) and 1.8f,
        // and setEntry(233, 2, 9, 8, 0.4f) is added to its result. blendAll joins that with
        // colorFade(14, 0.25f, 0.0f, 0.5f, ...), and NodeOps.combine adds the reversed
        // colorFade(14, 0.25f, 0.5f, 0.0f, ...), both using the color from
        // Config.toGdxColor(32767). Cues come in pairs sharing their third argument, 1 then 3,
        // each pair followed by a hold with that first argument and 1440.0f. fade(4, 960, ...)
        // runs from 0.0f to 0.25f at the start and from 0.25f to 0.0f at the end.
        layer = NodeOps.combine(
                        MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.
                                        create().begin()
                                                .add(fade(4, 960, 0.0f, 0.25f, 0.125f))
                                                .add(setLevel(0, 0.6f))
                                                .end().begin()
                                                .add(cue((byte) 2,
                                                        (short) 1480,
                                                        1,
                                                        16,
                                                        0.0f,
                                                        0.9375f,
                                                        target))
                                                .add(cue((byte) 2,
                                                        (short) 1376,
                                                        1,
                                                        16,
                                                        1666.6666f,
                                                        0.0f,
                                                        target))
                                                .add(hold(1, 0, 0.0f, 1440.0f))
                                                .add(cue((byte) 2,
                                                        (short) 1418,
                                                        3,
                                                        16,
                                                        0.0f,
                                                        0.625f,
                                                        target))
                                                .add(cue((byte) 2,
                                                        (short) 1376,
                                                        3,
                                                        16,
                                                        1666.6666f,
                                                        0.0f,
                                                        target))
                                                .add(hold(3, 0, 0.0f, 1440.0f))
                                                .add(cue((byte) 2,
                                                        (short) 1358,
                                                        2,
                                                        14,
                                                        1666.6666f,
                                                        0.9375f,
                                                        target))
                                                .add(cue((byte) 2,
                                                        (short) 1358,
                                                        2,
                                                        14,
                                                        1916.6666f,
                                                        0.390625f,
                                                        target))
                                                .addControl(selectSet(233))
                                                .add(setEntry(233,
                                                        0,
                                                        11,
                                                        9,
                                                        0.4f)),
                                        setEntry(233,
                                                1,
                                                11,
                                                9,
                                                0.4f),
                                        1.8f).add(setEntry(233,
                                                        2,
                                                        9,
                                                        8,
                                                        0.4f)),
                                colorFade(14,
                                        0.25f,
                                        0.0f,
                                        0.5f,
                                        Config.toGdxColor(32767))),
                        colorFade(14,
                                0.25f,
                                0.5f,
                                0.0f,
                                Config.toGdxColor(32767)))
                .add(fade(4, 960, 0.25f, 0.0f, 0.125f))
                .setScale(0.6f)
                .end().begin()
                .end();
        // The layer is attached and registered only after combine returns and the chain is
        // complete, so both receive the finished, scaled chain; each build call makes and
        // registers a new one.
        layer.attach(GameLoadTask.root);
        GameLoadTask.register(layer);
        // Returns this Effect; the built chain stays in the inherited layer field.
        return this;
    }
}
