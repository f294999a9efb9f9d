/*
 * Builds one effect's layer sequence as a single LayerBuilder chain, stores it in layers, hands it
 * to GameLoadTask under GameLoadTask.root and returns itself. The chain is split into groups by
 * beginGroup and endGroup, and within each group the sprite, frame, fade, mode and toggle steps
 * are added in the order they run.
 */
package app.game;

public final class CaveMapBuilder2 extends Effect {
    public CaveMapBuilder2(Context4 unit) {
        super(unit);
    }

   @Override
   public final Effect build() {
      LayerBuilder built;
      // Parts of the chain go, each with one more step, through NodeOps.combine and
      // MathUtils.blendAll, and building continues on the builder each returns, so the nesting of
      // these calls decides where the extra steps sit. loadFrames(442) comes before the first
      // frame(442, ...) step, and the chain ends with an empty group.
      LayerBuilder builder = NodeOps.combine(MathUtils.blendAll(NodeOps.combine(LayerBuilder.create().beginGroup().addAction(setVisible(18, true)).add(enterLayer(0, 0.4F)).endGroup().beginGroup().add(sprite((byte)2, (short)1418, 3, 14, 0.0F, 0.9375F, context)).add(sprite((byte)2, (short)1376, 3, 14, 1666.6666F, 0.0F, context)).add(moveSprite(3, 0, 0.0F, 1600.0F)).add(moveSprite(3, 1, 1120.0F, 480.0F)).add(setMode(14, 1)).add(oscillate(14, 2, 10, 0.016F, 0.032F, 0.19995117F, 0.0F)).addAction(loadFrames(442)).add(frame(442, 2, 9, 8, 0.5F)), frame(442, 3, 9, 8, 0.5F)).add(sprite((byte)2, (short)1420, 2, 14, 0.0F, 0.9375F, context)).add(setMode(14, 0)).endGroup().beginGroup().add(fadeLayer(2, 0, 0.0F, 0.8125F, 0.05F)).add(enterLayer(1, 0.4F)).endGroup().beginGroup().add(sprite((byte)2, (short)1475, 1, 16, 0.0F, 0.9375F, context)).add(sprite((byte)2, (short)1424, 2, 16, 0.0F, 0.859375F, context)).add(sprite((byte)2, (short)1475, 1, 16, 366.66666F, 0.78125F, context)).add(sprite((byte)2, (short)1475, 2, 16, 750.0F, 0.46875F, context)).add(sprite((byte)2, (short)1475, 2, 16, 1083.3334F, 0.234375F, context)).add(frame(442, 0, 11, 8, 0.5F)).addAction(cue(1)).add(frame(442, 1, 11, 8, 0.5F)).add(pulse(2, 0, 4, 0.016F)).addAction(toggle(2, true)).addAction(toggle(1, false)).addAction(toggle(0, false)).add(setMode(16, 1)).closeBranch().delay(0.12F).beginGroup(), shake(16, 2, 2, 0.016F, 0.032F, -0.19995117F, 0.19995117F)), fadeLayer(3, 0, 0.0F, 1.0F, 0.05F)).add(fadeLayer(2, 0, 1.0F, 0.0F, 0.025F)).addAction(toggle(1, true)).addAction(toggle(0, true)).addAction(toggle(2, false)).add(exitLayers(0.4F)).add(setMode(16, 0)).addAction(setVisible(18, false)).endGroup().beginGroup().endGroup();
      this.layers = built = builder;
      // layers is assigned first, so the effect holds the same builder that GameLoadTask queues.
      builder.setParent(GameLoadTask.root);
      GameLoadTask.enqueue(this.layers);
      return this;
   }
}
