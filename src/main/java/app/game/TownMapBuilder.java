/*
 * Builds one effect's layer sequence as a single LayerBuilder chain, hands it to GameLoadTask
 * under GameLoadTask.root and returns itself.
 */
package app.game;

public final class TownMapBuilder extends Effect {
    public TownMapBuilder(Context4 unit) {
        super(unit);
    }

   @Override
   public final Effect build() {
      LayerBuilder built;
      // Three wrappers nest here. AudioMixUtil.mixWithGain takes the chain through frame 0 of set
      // 583, with frame 3 and 1.6F. ColorBlend.blend takes that result, extended through four
      // sprites using 1421, with a fifth such sprite and 2.0F. MathUtils.blendAll takes the chain
      // up to setMode(16, 1) with an oscillate step. The closing fade, mode resets and exitLayers
      // are added to the builder blendAll returns.
      LayerBuilder builder = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup().add(enterLayer(0, 0.4F)).add(setMode(14, 1)).add(fadeLayer(4, 0, 0.0F, 0.75F, 0.05F)).add(tint(14, 1.75F, 0.0F, 0.5F, Config.toGdxColor(32767))).add(sprite((byte)2, (short)1713, 1, 14, 0.0F, 0.8984375F, context)).add(sprite((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, context)).add(moveSprite(1, 0, 0.0F, 1200.0F)).add(sprite((byte)2, (short)1510, 2, 14, 1333.3334F, 0.9375F, context)).addAction(loadFrames(583)).add(frame(583, 2, 9, 8, 0.5F)).add(frame(583, 1, 9, 11, 0.5F)).add(frame(583, 0, 11, 8, 0.5F)), frame(583, 3, 11, 8, 0.5F), 1.6F).add(tint(14, 0.5F, 0.5F, 0.0F, Config.toGdxColor(32767))).add(enterLayer(1, 0.4F)).add(sprite((byte)2, (short)1421, 1, 16, 500.0F, 0.8984375F, context)).add(sprite((byte)2, (short)1421, 1, 16, 583.3333F, 0.8984375F, context)).add(sprite((byte)2, (short)1421, 1, 16, 666.6667F, 0.8984375F, context)).add(sprite((byte)2, (short)1421, 1, 16, 750.0F, 0.8984375F, context)), sprite((byte)2, (short)1421, 1, 16, 833.3333F, 0.8984375F, context), 2.0F).add(setMode(16, 1)), oscillate(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).add(fadeLayer(4, 0, 0.75F, 0.0F, 0.05F)).add(setMode(16, 0)).add(setMode(14, 0)).add(exitLayers(0.4F)).endGroup().beginGroup().endGroup();
      this.layers = built = builder;
      builder.setParent(GameLoadTask.root);
      GameLoadTask.enqueue(this.layers);
      return this;
   }
}
