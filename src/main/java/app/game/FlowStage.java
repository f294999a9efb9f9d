/*
 * Builds the effect's layer chain in a single fluent expression, stores it as root, applies the
 * game's depth-test setting and registers root for loading. It returns itself so calls can be
 * chained.
 */
package app.game;

public final class FlowStage extends Effect {
    public FlowStage(Context4 owner) {
        super(owner);
    }

    @Override
    public final Effect build() {
        // The two ramp calls mirror each other, with the 0 and 0.8125 arguments swapped around the
        // shaded and sprite steps. The final begin().end() adds an empty block.
        LayerBuilder lunge = NodeOps.combine(NodeOps.combine(LayerBuilder
                .create().begin()
                .add(shadow(0, 0.25F)), this.ramp(4, 0, 0.0F, 0.8125F, 0.075F))
                .add(this.glow((byte) 2, (short) 1452, 1, 14, 0.0F, 0.9375F, this.texture))
                .withFrame(frame(298))
                .add(sprite(298, 0, 9, 8, 0.5F))
                .add(sprite(298, 1, 9, 8, 0.5F))
                .add(tile(16, 1)), this.shaded(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                .add(this.ramp(4, 0, 0.8125F, 0.0F, 0.075F)).add(fade(0.25F))
                .add(tile(16, 0))
                .end().begin().end();
        this.root = lunge;
        lunge.setDepthTest(GameLoadTask.DEPTH_TEST);
        GameLoadTask.register(this.root);
        return this;
    }
}
