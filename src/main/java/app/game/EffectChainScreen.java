/*
 * Builds a battle effect for one unit as a nested LayerBuilder tree, stores it in root and hands
 * it to the load queue.
 */
package app.game;

public final class EffectChainScreen extends Effect
{
   
   public EffectChainScreen(Context4 battleUnit)
   {
      super(battleUnit);
   }
   
   @Override
   public final Effect build()
   {
      // The first group goes to mixWithGain with a second move node and gain 0.8, and the second
      // group goes to combine with a shake node; each sound node takes unit, and visibility node
      // 16 is set to 1, held by waitNode(0.4) and then reset to 0.
      LayerBuilder builder = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(fadeNode(0, 0.4F)).end().begin().use(textureNode(338))
            .add(spriteNode(338, 0, 9, 8, 0.5F)).add(soundNode((byte)2, (short)1425, 1, 14, 0.0F, 0.8984375F, unit))
            .add(soundNode((byte)2, (short)1535, 2, 14, 0.0F, 0.9921875F, unit))
            .add(soundNode((byte)2, (short)1376, 1, 14, 916.6667F, 0.0F, unit))
            .add(soundNode((byte)2, (short)1535, 2, 14, 500.0F, 0.9921875F, unit)).add(moveNode(1, 1, 560.0F, 320.0F)),
            moveNode(2, 1, 560.0F, 320.0F), 0.8F).add(particleNode(14, 2, 1, 0.032F, 0.064F, 2.0F, 1.0F)).add(fadeNode(1, 0.4F)).end()
            .end().sequence().scale(1.04F).begin().add(soundNode((byte)2, (short)1426, 2, 16, 0.0F, 0.625F, unit))
            .add(soundNode((byte)2, (short)1885, 1, 16, 0.0F, 0.9921875F, unit)).add(spriteNode(338, 1, 11, 8, 0.5F))
            .add(spriteNode(338, 2, 11, 8, 0.5F)).add(visibilityNode(16, 1)), shakeNode(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F))
            .add(waitNode(0.4F)).add(visibilityNode(16, 0)).end().begin().end();
      root = builder;
      builder.attachTo(GameLoadTask.queue);
      GameLoadTask.enqueue(root);
      return this;
   }
}
