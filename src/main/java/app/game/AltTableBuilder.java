/*
 * Builds this effect's layer graph as one fluent LayerBuilder chain, stores it in the inherited
 * graph field, applies the shared default style and registers it with GameLoadTask. build returns
 * the same object, so callers can chain from it.
 */
package app.game;

public final class AltTableBuilder extends Effect {

    public AltTableBuilder(final Context4 asset) {
        super(asset);
    }

    @Override
    public final Effect build() {
        // mixWithGain takes three arguments: the whole chain up to the last band, one more band
        // node, and a gain of 1.2f. Its result is chained further. The chain opens with sweep(1,
        // 0.4f) and tint(14, 1), then reads input 609 as slices 0 to 3 with the same 11, 8, 0.25f
        // settings. Its tail mirrors the opening: ramp(4, 12288) runs 0.0f to 0.75f at the start
        // and 0.75f to 0.0f near the end, and tint(14, 1) and tint(16, 1) are matched by tint(14,
        // 0) and tint(16, 0).
        final LayerBuilder graph = AudioMixUtil.mixWithGain(
            LayerBuilder.create().open().add(this.sweep(1, 0.4f)).add(this.tint(14, 1)).withInput(this.inputOf(609))
                .add(this.slice(609, 0, 11, 8, 0.25f)).add(this.slice(609, 1, 11, 8, 0.25f)).add(this.slice(609, 2, 11, 8, 0.25f))
                .add(this.slice(609, 3, 11, 8, 0.25f)).add(this.ramp(4, 12288, 0.0f, 0.75f, 0.05f))
                .add(this.band((byte) 2, (short) 1509, 1, 16, 250.0f, 0.859375f, this.resource))
                .add(this.band((byte) 2, (short) 1418, 3, 16, 1166.6666f, 0.9375f, this.resource))
                .add(this.band((byte) 2, (short) 1376, 3, 16, 3000.0f, 0.0f, this.resource))
                .add(this.band((byte) 2, (short) 1466, 1, 16, 1333.3334f, 0.859375f, this.resource))
                .add(this.band((byte) 2, (short) 1466, 1, 16, 1500.0f, 0.859375f, this.resource))
                .add(this.band((byte) 2, (short) 1466, 1, 16, 1666.6666f, 0.859375f, this.resource))
                .add(this.band((byte) 2, (short) 1466, 1, 16, 1833.3334f, 0.859375f, this.resource))
                .add(this.band((byte) 2, (short) 1466, 1, 16, 2000.0f, 0.859375f, this.resource))
                .add(this.band((byte) 2, (short) 1466, 1, 16, 2166.6667f, 0.859375f, this.resource))
                .add(this.band((byte) 2, (short) 1475, 1, 16, 2500.0f, 0.9921875f, this.resource))
                .add(this.band((byte) 2, (short) 1475, 1, 16, 2833.3333f, 0.390625f, this.resource))
                .add(this.band((byte) 2, (short) 1475, 1, 16, 3166.6667f, 0.078125f, this.resource))
                .add(this.band((byte) 2, (short) 1475, 2, 16, 1333.3334f, 0.7421875f, this.resource))
                .add(this.band((byte) 2, (short) 1475, 2, 16, 1450.0f, 0.78125f, this.resource))
                .add(this.band((byte) 2, (short) 1475, 2, 16, 1600.0f, 0.8203125f, this.resource))
                .add(this.band((byte) 2, (short) 1475, 2, 16, 1816.6666f, 0.703125f, this.resource))
                .add(this.band((byte) 2, (short) 1475, 2, 16, 1950.0f, 0.7421875f, this.resource)),
            this.band((byte) 2, (short) 1475, 2, 16, 2166.6667f, 0.6640625f, this.resource),
            1.2f
        ).add(this.sweep(1, 0.8f)).close().close().normalize()
            .scale(1.4f).open().add(this.smooth(16, 2, 6, 0.0f, 0.096f, 0.0f, -0.19995117f))
            .add(this.convolve(16, 2, 12, 0.016f, 0.016f, 0.30004883f, 0.0f)).add(this.tint(16, 1)).close().close().close().open()
            .add(this.ramp(4, 12288, 0.75f, 0.0f, 0.05f)).add(this.tint(14, 0)).add(this.tint(16, 0)).add(this.vignette(0.4f)).close().open().close();
        // Stored before styling and registering, so setGraph receives the same builder that
        // this.graph holds.
        this.graph = graph;
        // The style is applied to the built graph, so every node added above is present when the
        // style is applied.
        graph.applyStyle(GameLoadTask.defaultStyle);
        GameLoadTask.setGraph(this.graph);
        return this;
    }
}
