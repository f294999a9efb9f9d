/*
 * Assembles a second animation stage as one LayerBuilder chain, stores it as root, points it at
 * GameLoadTask's default target and passes it to setStage, returning this.
 */
package app.game;

public final class SecondStageBuilder extends Effect {
    public SecondStageBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The chain opens with a ramp from 0 to 0.75 and ends with one back to 0; the same angled
        // frame node is blended three times at 0.04, 0.08 and 0.28, and layer 16 is set to 1
        // around the frame and motion nodes, then back to 0.
        LayerBuilder layer = Combiner.combine(NodeOps.combine(ColorBlend.blend(ColorBlend.blend(
                ColorBlend.blend(ColorBlend.blend(NodeOps.combine(LayerBuilder.create().open().withWeight(0.6F),
                this.rampNode(4, 0, 0.0F, 0.75F, 0.05F))
                .then(this.effectNode((byte)2, (short)1450, 1, 16, 0.0F, 0.859375F, this.ResourceEntry))
                .then(this.effectNode((byte)2, (short)1376, 1, 16, 1166.6666F, 0.0F, this.ResourceEntry))
                .then(this.effectNode((byte)2, (short)1451, 2, 16, 1166.6666F, 0.9375F, this.ResourceEntry))
                .then(this.effectNode((byte)2, (short)1451, 1, 16, 1500.0F, 0.46875F, this.ResourceEntry))
                .withDelay(this.durationOf(209)),
                this.angledFrameNode(209, 0, 9, 11, 0.5F, 240.0F), 0.04F),
                this.angledFrameNode(209, 0, 9, 11, 0.5F, 240.0F), 0.08F),
                this.angledFrameNode(209, 0, 9, 11, 0.5F, 240.0F), 0.28F)
                .then(this.timingNode(1, 0.25F)).then(this.layerNode(16, 1)),
                this.frameNode(209, 1, 11, 8, 0.5F), 0.88F),
                this.motionNode(16, 2, 3, 0.0F, 0.032F, 0.30004883F, 0.0F))
                .then(this.layerNode(16, 0)).then(this.monsterIcon(0.4F)),
                this.rampNode(4, 0, 0.75F, 0.0F, 0.05F));
        this.root = layer;
        layer.assignTarget(GameLoadTask.defaultTarget);
        GameLoadTask.setStage(this.root);
        return this;
    }
}
