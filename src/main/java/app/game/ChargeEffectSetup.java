/*
 * Builds this unit's charge effect as a layer tree that starts from baseTemplate(0.6F) and hands
 * the result to the shared loader. Sprite layers, a fade and pulses under a mask are combined by
 * mixWithGain with gain 0.6F, glow by ColorBlend.blend at 1.2F, and a scatter layer by blendAll.
 */
package app.game;

public final class ChargeEffectSetup extends Effect
{

   public ChargeEffectSetup(final Context4 unit)
   {
      super(unit);
   }

   @Override
   public Effect build()
   {
      // The innermost call runs first: mixWithGain merges the second pulse at 0.6F, then
      // ColorBlend.blend adds a glow at 1.2F, and blendAll adds the scatter layer last.
      layer = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F).
                        add(spriteLayer((byte)2, (short)1492, 1, 14, 0, 0.78125F, resource)).add(spriteLayer((byte)2, (short)1376, 1, 14, 1333.3334F, 0, resource)).
                        add(fade(1, 0, 0, 800)).add(spriteLayer((byte)2, (short)1491, 2, 16, 1166.6666F, 0.9375F, resource)).
                        mask(loadMask(391)).add(pulse(391, 0, 9, 11, 0.5F, 0)), pulse(391, 1, 9, 11, 0.5F, 0), 0.6F).add(colorLayer(1, 0.4F)).
                        add(waves(16, 2, 4, 0.032F, 1/31.25F, 0.5F, 0)), glow(16, 1, 0, 0.75F, Config.toGdxColor(0x1F)), 1.2F).add(overlay(16, 1)),
                        scatter(16, 2, 1, 0.048F, 1/31.25F, -0.100097656F, 0.100097656F)).add(glow(16, 1, 0.75F, 0, Config.toGdxColor(0x1F))).add(brighten(0.4F)).add(overlay(16, 0)).
                        endGroup().beginGroup().endGroup();
      // Context is set before registration, as in the other effect setups.
      layer.setContext(GameLoadTask.renderContext);
      GameLoadTask.register(layer);
      return this;
   }

}
