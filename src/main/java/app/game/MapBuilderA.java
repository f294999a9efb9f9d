/*
 * Builds one effect's layer sequence as a LayerBuilder chain, hands it to GameLoadTask under
 * GameLoadTask.root and returns itself.
 */
package app.game;

public final class MapBuilderA extends Effect {
    public MapBuilderA(Context4 unit) {
        super(unit);
    }

   @Override
   public final Effect build() {
      LayerBuilder built;
      // The first group and the start of the second, up to frame 2 of set 393, go to
      // NodeOps.combine with a shake step. The closing fade and exitLayers are added to the
      // builder it returns, and an empty group ends the chain.
      LayerBuilder builder = NodeOps.combine(LayerBuilder.create().beginGroup().add(fadeLayer(2, 0, 0.0F, 0.625F, 0.075F)).add(enterLayer(1, 0.4F)).endGroup().beginGroup().add(sprite((byte)2, (short)1778, 1, 16, 500.0F, 0.9921875F, context)).add(sprite((byte)2, (short)1578, 2, 16, 0.0F, 0.9375F, context)).add(moveSprite(2, 1, 1600.0F, 320.0F)).add(sprite((byte)2, (short)1376, 2, 16, 2000.0F, 0.0F, context)).addAction(loadFrames(393)).add(frame(393, 0, 11, 8, 0.5F)).add(frame(393, 1, 11, 8, 0.2000122F)).add(frame(393, 2, 11, 8, 0.2000122F)), shake(16, 2, 3, 0.0F, 0.16F, -0.30004883F, 0.30004883F)).add(fadeLayer(2, 0, 0.625F, 0.0F, 0.075F)).add(exitLayers(0.4F)).endGroup().beginGroup().endGroup();
      this.layers = built = builder;
      builder.setParent(GameLoadTask.root);
      GameLoadTask.enqueue(this.layers);
      return this;
   }
}
