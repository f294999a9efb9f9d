/*
 * Assembles the scene's step sequence into one layer, registers it with the effect state and
 * returns itself for chaining. Waits, sprite placements, toggles, loads, frame steps and moves are
 * chained on one builder, with nested combine calls joining the builder with one more step at
 * three points.
 */
package app.game;

public final class LevelSetupScene extends Effect {

    public LevelSetupScene(Context4 hostUnit) {
        super(hostUnit);
    }

    @Override
    public final Effect build() {
        // The chain reads inside out: the innermost builder starts with a wait and adds its steps,
        // then NodeOps.combine joins it with a single frame step; that result takes more appends
        // and is combined again, and Combiner.combine adds the final sprite step. Steps appear in
        // the order they are written.
        LayerBuilder layer = Combiner.combine(
                NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().append(
                                        waitStep(0, 0.4F))
                                .append(spriteStep((byte) 2, (short) 1438, 1, 14, 166.66667F, 0.9375F, stepTarget))
                                .append(spriteStep((byte) 2, (short) 1711, 2, 14, 833.3333F, 0.9375F, stepTarget))
                                .append(spriteStep((byte) 2, (short) 1711, 2, 14, 1333.3334F, 0.9375F, stepTarget))
                                .append(toggleStep(14, 1))
                                .append(toggleStep(16, 1))
                                .include(loadStep(434))
                                .include(loadStep(435))
                                .append(frameStep(434, 0, 9, 8, 0.75F))
                                .append(frameStep(434, 1, 9, 8, 0.75F))
                                .append(frameStep(434, 2, 9, 8, 0.75F)),
                        frameStep(434, 3, 9, 8, 0.75F))
                        .append(frameStep(434, 0, 9, 8, 0.75F))
                        .append(frameStep(434, 1, 9, 8, 0.75F))
                        .append(frameStep(435, 1, 9, 8, 0.75F)),
                frameStep(435, 2, 9, 8, 0.75F))
                .append(waitStep(1, 0.4F))
                .append(spriteStep((byte) 2, (short) 1463, 3, 16, 0.0F, 0.9375F, stepTarget))
                .append(spriteStep((byte) 2, (short) 1376, 3, 16, 916.6667F, 0.0F, stepTarget))
                .append(moveStep(3, 0, 0.0F, 880.0F))
                .append(moveStep(3, 1, 640.0F, 160.0F))
                .append(spriteStep((byte) 2, (short) 1464, 1, 16, 0.0F, 0.625F, stepTarget))
                .append(spriteStep((byte) 2, (short) 1376, 1, 16, 916.6667F, 0.0F, stepTarget))
                .append(moveStep(1, 0, 0.0F, 880.0F))
                .append(moveStep(1, 1, 640.0F, 160.0F))
                .append(spriteStep((byte) 2, (short) 1712, 2, 16, 333.33334F, 0.8984375F, stepTarget)),
                spriteStep((byte) 2, (short) 1712, 2, 16, 666.6667F, 0.8984375F, stepTarget));

        // Stored before attaching so the effect keeps a handle to the layer it registered.
        this.activeLayer = layer;
        layer.addTo(effectState.sceneLayer);
        effectState.attachLayer(this.activeLayer);
        return this;
    }
}
