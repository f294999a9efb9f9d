/*
 * Builds a layered effect from TrackTemplates.baseTemplate(0.6f), blends it with a sweep, then
 * attaches the result to GameLoadTask.root and registers it. Several values are set before a
 * branch and restored after the sweep, so the steps form mirrored pairs.
 */
package app.game;

public final class GrassLayerBuilder extends Effect {
    /**
     * The context passes straight to Effect, which provides the layer and target fields used in
     * build.
     */
    public GrassLayerBuilder(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // The steps pair up as follows. fade(2, 0, ...) goes from 0.0f to 0.8125f before the sweep
        // and from 0.8125f back to 0.0f after it. Flags 2, 1 and 0 are set true, false and false
        // before, then flags 1 and 0 true and flag 2 false after. Style 16 goes to 1, then back to
        // 0. The branch is scaled by 0.4f and gets channel 19, a pulse and two cues. The sweep's
        // last two values are the reverse of the forest builder's: +0.19995117f, then
        // -0.19995117f.
        layer = MathUtils.blendAll(TrackTemplates.baseTemplate(0.6f)
                        .addControl(selectSet(358))
                        .add(fade(2, 0, 0.0f, 0.8125f, 0.075f))
                        .add(cue((byte) 2,
                                (short) 1458,
                                1,
                                14,
                                0.0f,
                                0.9375f,
                                target))
                        .add(cue((byte) 2,
                                (short) 1425,
                                2,
                                14,
                                0.0f,
                                0.9375f,
                                target))
                        .add(cue((byte) 2,
                                (short) 1376,
                                2,
                                14,
                                1000.0f,
                                0.0f,
                                target))
                        .add(hold(2, 0, 0.0f, 320.0f))
                        .add(setEntryAt(358,
                                0,
                                9,
                                11,
                                0.5f,
                                360.0f))
                        .add(setLevel(1, 0.4f))
                        .add(setEntry(358,
                                1,
                                11,
                                8,
                                0.5f))
                        .add(setEntry(358,
                                2,
                                11,
                                8,
                                0.5f))
                        .add(setStyle(16, 1))
                        .branch()
                        .setScale(0.4f)
                        .begin()
                        .addControl(channel(19))
                        .add(pulse(2,
                                0,
                                8,
                                0.016f))
                        .addControl(setFlag(2, true))
                        .addControl(setFlag(1, false))
                        .addControl(setFlag(0, false))
                        .add(cue((byte) 2,
                                (short) 1475,
                                2,
                                16,
                                0.0f,
                                0.9765625f,
                                target))
                        .add(cue((byte) 2,
                                (short) 1458,
                                1,
                                16,
                                166.66667f,
                                0.9375f,
                                target)),
                sweep(16,
                        2,
                        7,
                        0.016f,
                        0.032f,
                        0.19995117f,
                        -0.19995117f))
                .add(fade(2, 0, 0.8125f, 0.0f, 0.075f))
                .addControl(setFlag(1, true))
                .addControl(setFlag(0, true))
                .addControl(setFlag(2, false))
                .add(setStyle(16, 0))
                .add(decay(0.4f))
                .end().begin()
                .end();
        // Attaching and registering happen only after the full chain is built; a second build call
        // would create and register another layer.
        layer.attach(GameLoadTask.root);
        GameLoadTask.register(layer);
        // Returns this Effect; the chain stays in layer.
        return this;
    }
}
