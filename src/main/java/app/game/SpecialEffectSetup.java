/*
 * Builds this unit's special effect as a deeply nested layer tree and hands it to the shared
 * loader. Two LayerBuilder groups are joined by NodeOps.combine with a scatter layer, a masked
 * frame layer is merged by mixWithGain at 0.6F, a second set of sprite and frame layers is merged
 * at 0.08F, and blendAll adds a wave layer last.
 */
package app.game;

public final class SpecialEffectSetup extends Effect
{

   public SpecialEffectSetup(final Context4 unit)
   {
      super(unit);
   }

   @Override
   public Effect build()
   {
      // The innermost call runs first: combine adds the scatter layer, the inner mixWithGain
      // merges frame 3 at 0.6F, and the outer one merges frame 2 at 0.08F.
      layer = MathUtils.blendAll(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().beginGroup().add(colorLayer(0, 0.4F)).endGroup().beginGroup()
                        .add(spriteLayer((byte)2, (short)1452, 1, 14, 0, 0.625F, resource)).add(spriteLayer((byte)2, (short)1415, 2, 14, 0, 0.9921875F, resource)),
                        scatter(14, 3, 1, 1/62.5F, 1/15.625F, 0.30004883F, -0.30004883F)).add(spriteLayer((byte)2, (short)1897, 2, 16, 0, 0.9921875F, resource)).
                        mask(loadMask(576)).add(frameLayer(576, 0, 9, 8, 0.5F)), frameLayer(576, 3, 9, 8, 0.125F), 0.6F).add(colorLayer(1, 0.4F)).
                        endGroup().endGroup().endGroup().beginGroup().add(spriteLayer((byte)2, (short)1511, 2, 16, 0, 0.3125F, resource)).
                        add(spriteLayer((byte)2, (short)1651, 1, 16, 0, 0.9375F, resource)).add(frameLayer(576, 4, 11, 8, 0.5F)).
                        add(frameLayer(576, 5, 11, 8, 0.5F)).add(frameLayer(576, 1, 11, 8, 0.25F)),
                        frameLayer(576, 2, 11, 8, 0.5F), 0.08F).add(overlay(16, 1)), waves(16, 2, 6, 1/62.5F, 1/31.25F, 0.19995117F, 0)).
                        add(brighten(0.4F)).add(overlay(16, 0)).endGroup().beginGroup().endGroup();
      // Context is set before registration, as in the other effect setups.
      layer.setContext(GameLoadTask.renderContext);
      GameLoadTask.register(layer);
      return this;
   }

}
