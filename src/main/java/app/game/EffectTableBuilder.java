/*
 * Builds this effect's layer graph from a nested set of NodeOps.combine and
 * AudioMixUtil.mixWithGain calls, stores it in the inherited graph field, styles it with the
 * shared default and registers it. Each combine call takes a builder and one further node; each
 * mixWithGain call also takes a gain.
 */
package app.game;

public final class EffectTableBuilder extends Effect {

    public EffectTableBuilder(final Context4 asset) {
        super(asset);
    }

    @Override
    public final Effect build() {
        // Read from the innermost call outward. The base chain adds a sweep, four bands, noise,
        // tint(14, 1), a rising ramp and a gradient, then reads input 375 as slice 1. A 1.2f mix
        // adds slice 2, and a combine adds a gradient whose 0.0f and 0.875f are swapped from the
        // first. Four ramp(2, 13311) steps of 0.025f then alternate up to 0.5f and back down. A
        // 0.24f mix adds the second band group, slices 0 and 3 to 5 follow at settings 11 and 8,
        // and the tail ends with tint(14, 0) and a vignette.
        final LayerBuilder graph = NodeOps.combine(
            AudioMixUtil.mixWithGain(
                NodeOps.combine(
                    NodeOps.combine(
                        NodeOps.combine(
                            NodeOps.combine(
                                NodeOps.combine(
                                    AudioMixUtil.mixWithGain(
                                        LayerBuilder.create().open().add(this.sweep(0, 0.4f))
                                            .add(this.band((byte) 2, (short) 1458, 1, 14, 333.33334f, 0.9375f, this.resource))
                                            .add(this.band((byte) 2, (short) 1483, 2, 14, 0.0f, 0.78125f, this.resource))
                                            .add(this.band((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, this.resource))
                                            .add(this.band((byte) 2, (short) 1421, 1, 14, 2333.3333f, 0.8984375f, this.resource))
                                            .add(this.noise(2, 0, 0.0f, 1440.0f))
                                            .add(this.tint(14, 1)).add(this.ramp(2, 13311, 0.0f, 0.5f, 0.05f))
                                            .add(this.gradient(14, 0.5f, 0.0f, 0.875f, Config.toGdxColor(13014)))
                                            .withInput(this.inputOf(375)).add(this.slice(375, 1, 9, 8, 0.5f)),
                                        this.slice(375, 2, 9, 8, 0.5f),
                                        1.2f
                                    ).add(this.ramp(2, 13311, 0.5f, 0.0f, 0.05f)),
                                    this.gradient(14, 0.5f, 0.875f, 0.0f, Config.toGdxColor(13014))
                                ),
                                this.ramp(2, 13311, 0.0f, 0.5f, 0.025f)
                            ),
                            this.ramp(2, 13311, 0.5f, 0.0f, 0.025f)
                        ),
                        this.ramp(2, 13311, 0.0f, 0.5f, 0.025f)
                    ).add(this.ramp(2, 13311, 0.5f, 0.0f, 0.025f)),
                    this.convolve(14, 2, 1, 0.016f, 0.032f, 1.0f, 0.0f)
                ).add(this.sweep(1, 0.4f))
                    .add(this.band((byte) 2, (short) 1505, 1, 16, 333.33334f, 0.9375f, this.resource)),
                this.band((byte) 2, (short) 1458, 2, 16, 333.33334f, 0.9375f, this.resource),
                0.24f
            ).add(this.slice(375, 0, 11, 8, 0.5f)).add(this.slice(375, 3, 11, 8, 0.5f))
                .add(this.slice(375, 4, 11, 8, 0.5f)).add(this.slice(375, 5, 11, 8, 0.5f)),
            this.convolve(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f)
        ).add(this.tint(14, 0)).add(this.vignette(0.4f)).close().open().close();
        // Assigned before styling, so registration below hands over the styled builder held in
        // this.graph.
        this.graph = graph;
        graph.applyStyle(GameLoadTask.defaultStyle);
        GameLoadTask.setGraph(this.graph);
        return this;
    }
}
