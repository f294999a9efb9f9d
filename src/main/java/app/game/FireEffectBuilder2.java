/*
 * Builds a sprite-697 effect with sounds and motion, attaches it under GameLoadTask.root and
 * registers it with GameLoadTask.
 */
package app.game;

public final class FireEffectBuilder2 extends Effect {
   public FireEffectBuilder2(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // A 0.4 delay group comes first; the second group plays frames 0 to 3 and two sounds, sets
      // layer 16 to 1, gains the motion through NodeOps.combine, fades out and resets layer 16 to
      // 0.
      LayerBuilder layer = NodeOps.combine(LayerBuilder.create().open().add(delay(1, 0.4F)).close().open().useSprite(sprite(697))
            .add(frame(697, 0, 11, 8, 0.5F))
            .add(frame(697, 1, 11, 8, 0.5F)).add(frame(697, 2, 11, 8, 0.5F)).add(frame(697, 3, 11, 8, 0.5F))
            .add(sound((byte)2, (short)1495, 2, 16, 0.0F, 0.390625F, mirrored))
            .add(sound((byte)2, (short)1651, 1, 16, 0.0F, 0.9921875F, mirrored)).add(layerSwitch(16, 1)),
            motion(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
         .add(fadeOut(0.4F))
         .add(layerSwitch(16, 0))
         .close()
         .open()
         .close();
      // effect must be set before registering, because GameLoadTask.add receives this field.
      // Returning this allows chaining.
      effect = layer;
      layer.attachTo(GameLoadTask.root);
      GameLoadTask.add(effect);
      return this;
   }
}
