/*
 * Builds a sprite-247 effect from a base template, attaches it under GameLoadTask.root and
 * registers it with GameLoadTask.
 */
package app.game;

public final class GlowEffectBuilder extends Effect {
   public GlowEffectBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Frame 0 is mixed in at gain 0.12 and frame 1 blended in while layer 14 is switched to 1
      // and back; a later group sets alpha 0.6 and the last is empty.
      LayerBuilder layer = MathUtils.blendAll(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F)
            .add(layerSwitch(14, 1))
            .useSprite(sprite(247))
            .add(sound((byte)2, (short)1805, 1, 14, 0.0F, 0.9921875F, mirrored))
            .add(position(1, 1, 480.0F, 480.0F)),
            frame(247, 0, 9, 8, 0.4F), 0.12F)
            .add(motion(14, 2, 1, 0.0F, 0.48F, 0.100097656F, -0.100097656F)),
            frame(247, 1, 9, 8, 0.4F))
         .add(layerSwitch(14, 0))
         .close()
         .open()
         .alpha(0.6F)
         .close()
         .open()
         .close();
      // Assign effect before GameLoadTask.add, which takes the field, not the local.
      effect = layer;
      layer.attachTo(GameLoadTask.root);
      GameLoadTask.add(effect);
      return this;
   }
}
