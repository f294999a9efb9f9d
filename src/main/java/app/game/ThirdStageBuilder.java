/*
 * Builds a shorter stage from TrackTemplates.baseTemplate(0.6F) with one effect node, a delay of
 * durationOf(490) and an angled frame node between ramps from 0 to 0.375 and back, then stores it
 * as root, targets it and passes it to setStage.
 */
package app.game;

public final class ThirdStageBuilder extends Effect {
    public ThirdStageBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        LayerBuilder layer = NodeOps.combine(TrackTemplates.baseTemplate(0.6F)
                .then(this.effectNode((byte)2, (short)1512, 1, 14, 0.0F, 0.8984375F, this.ResourceEntry))
                .withDelay(this.durationOf(490))
                .then(this.rampNode(4, 960, 0.0F, 0.375F, 0.075F)), this.angledFrameNode(490, 0, 9, 11, 0.25F, 0.0F))
                .then(this.rampNode(4, 960, 0.375F, 0.0F, 0.075F)).close().open().withWeight(0.6F).close().open().close();
        this.root = layer;
        layer.assignTarget(GameLoadTask.defaultTarget);
        GameLoadTask.setStage(this.root);
        return this;
    }
}
