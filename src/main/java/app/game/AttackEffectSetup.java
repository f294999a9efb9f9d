/*
 * Builds this unit's attack effect as one nested layer tree and hands it to the shared loader.
 * LayerBuilder groups collect a colour layer, three sprite layers drawn from resource, a ramp, a
 * mask and frame layers. The tree is then wrapped by mixWithGain and blendAll before it is
 * attached and registered.
 */
package app.game;

public final class AttackEffectSetup extends Effect
{

   public AttackEffectSetup(final Context4 unit)
   {
      super(unit);
   }

   @Override
   public Effect build()
   {
      // Each beginGroup is closed by a matching endGroup, and the chain ends with one more group
      // that holds no layers; an unbalanced change here would alter how every later add nests.
      layer = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup().add(colorLayer(1, 0.4F)).endGroup().beginGroup().
                        add(spriteLayer((byte)2, (short)1421, 2, 16, 0, 0.9375F, resource)).add(spriteLayer((byte)2, (short)1424, 1, 16, 166.66667F, 0.703125F, resource)).
                        add(spriteLayer((byte)2, (short)1475, 2, 16, 333.33334F, 0.9375F, resource)).add(ramp(4, 0, 0, 0.8125F, 1/40F)).
                        mask(loadMask(165)).add(frameLayer(165, 0, 11, 8, 0.5F)).add(frameLayer(165, 1, 11, 8, 0.5F)).
                        add(frameLayer(165, 2, 11, 8, 0.5F)), frameLayer(165, 3, 11, 8, 0.5F), 0.16F).add(overlay(16, 1)),
                        scatter(16, 2, 4, 1/62.5F, 1/31.25F, 0.39990234375F, -0.19995117F)).add(overlay(16, 0)).
                        add(ramp(4, 0, 0.8125F, 0, 0.075F)).add(brighten(0.4F)).endGroup().beginGroup().endGroup();
      // The render context is set before the layer is registered, so the loader receives a layer
      // that already has its context.
      layer.setContext(GameLoadTask.renderContext);
      GameLoadTask.register(layer);
      // Returning this lets callers chain straight off build.
      return this;
   }

}
