/*
 * Assembles one animation stage as a single LayerBuilder chain of timing, layer, effect, frame and
 * ramp nodes, stores it as this Effect's root, points it at GameLoadTask's default target and
 * hands it to GameLoadTask.setStage, returning this.
 */
package app.game;

public final class FirstStageBuilder extends Effect {
    public FirstStageBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The four effect nodes share their other arguments and differ in the fifth float (0, 500,
        // 1000, 1166.6666), the last also using id 1461 and count 2; layer 14 is set to 1 before
        // them and back to 0 after the ramps.
        LayerBuilder layer = NodeOps.combine(ColorBlend.blend(ColorBlend.blend(LayerBuilder.create().open()
                .then(this.timingNode(1, 0.4F)).then(this.layerNode(14, 1))
                .then(this.effectNode((byte)2, (short)1534, 1, 16, 0.0F, 0.859375F, this.ResourceEntry))
                .then(this.effectNode((byte)2, (short)1534, 1, 16, 500.0F, 0.859375F, this.ResourceEntry))
                .then(this.effectNode((byte)2, (short)1534, 1, 16, 1000.0F, 0.859375F, this.ResourceEntry))
                .then(this.effectNode((byte)2, (short)1461, 2, 16, 1166.6666F, 0.9375F, this.ResourceEntry))
                .withDelay(this.durationOf(365))
                .then(this.frameNode(365, 0, 11, 8, 0.5F)).then(this.frameNode(365, 1, 11, 8, 0.5F))
                .then(this.frameNode(365, 2, 11, 8, 0.5F)),
                this.frameNode(365, 3, 11, 8, 0.5F), 1.2F), this.rampNode(4, 32767, 0.0F, 0.75F, 0.05F), 1.28F),
                this.rampNode(4, 32767, 0.75F, 0.0F, 0.05F)).then(this.layerNode(14, 0))
                .then(this.monsterIcon(0.4F)).close().open().close();
        this.root = layer;
        layer.assignTarget(GameLoadTask.defaultTarget);
        // setStage receives this.root, so the assignment above has to come first.
        GameLoadTask.setStage(this.root);
        return this;
    }
}
