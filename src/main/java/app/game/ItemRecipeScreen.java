/*
 * Builds another unit-bound effect tree the same way as the other screens, with a spin, a tint
 * fade and a toggle around the whole sequence.
 */
package app.game;

public final class ItemRecipeScreen extends Effect
{
   
   public ItemRecipeScreen(Context4 battleUnit)
   {
      super(battleUnit);
   }
   
   @Override
   public final Effect build()
   {
      // toggleNode(18, true) opens the chain and toggleNode(18, false) closes it; both tint nodes
      // use the colour from Config.toGdxColor(31775), the first going from 0.0 to 0.625 and, after
      // waitNode(0.4), the second going back to 0.0.
      LayerBuilder builder = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().use(toggleNode(18, true)).scale(0.6F).end().begin()
              .add(soundNode((byte)2, (short)1727, 1, 16, 0.0F, 0.9375F, unit)).use(textureNode(354)),
              spinNode(354, 2, 9, 11, 0.5F, 360.0F), 0.2F).add(fadeNode(1, 0.4F)).end().end().end().begin()
              .add(soundNode((byte)2, (short)1452, 2, 16, 0.0F, 0.859375F, unit))
              .add(soundNode((byte)2, (short)1480, 1, 16, 0.0F, 0.859375F, unit))
              .add(soundNode((byte)2, (short)1376, 1, 16, 833.3333F, 0.0F, unit)).add(moveNode(1, 1, 320.0F, 480.0F))
              .add(spriteNode(354, 0, 11, 8, 0.5F)).add(spriteNode(354, 1, 11, 8, 0.5F)).add(visibilityNode(16, 1))
              .add(shakeNode(16, 2, 1, 0.016F, 0.064F, 0.19995117F, -0.19995117F)),
              tintNode(16, 0.75F, 0.0F, 0.625F, Config.toGdxColor(31775))).add(waitNode(0.4F))
              .add(tintNode(16, 0.75F, 0.625F, 0.0F, Config.toGdxColor(31775))).add(visibilityNode(16, 0)).use(toggleNode(18, false)).end().begin().end();
      // root is assigned first because enqueue is handed root, not the local builder.
      root = builder;
      builder.attachTo(GameLoadTask.queue);
      GameLoadTask.enqueue(root);
      return this;
   }
}
