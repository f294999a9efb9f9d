/*
 * Builds the show-map effect as one layer. A LayerBuilder chain of fade, tint, glow, sprite, delay
 * and pulse steps is wrapped by successive mixing and blending calls, and the result is stored in
 * layer. The layer then gets the default source and is bound through GameLoadTask before the
 * effect returns itself.
 */
package app.game;

public final class ShowMapAnimation extends Effect {
   public ShowMapAnimation(Context4 context) {
      super(context);
   }

   @Override
   public final Effect build() {
      // Read the nesting inside out. The innermost builder chain comes first, then mixWithGain
      // with 0.88, two ColorBlend.blend calls with 0.96 and 1.16, and finally blendAll with a last
      // pulse. Steps added after each wrapping call follow the chain it wrapped. In the 1475
      // sprite steps, the float rises 1000, 1166.67, 1333.33, 1500 in steps of 166.67, while the
      // byte alternates 1, 2, 1, 2. The chain closes with an empty begin/end pair.
      this.layer = MathUtils.blendAll(
         ColorBlend.blend(
               ColorBlend.blend(
                     AudioMixUtil.mixWithGain(
                           LayerBuilder.create()
                              .begin()
                              .add(this.fade((byte)0, 0.4F))
                              .add(this.tint((short)14, 1))
                              .add(this.glow((short)14, 1.25F, 0.75F, 0.0F, Config.toGdxColor((short)28)))
                              .add(this.sprite((byte)2, (short)1474, (byte)1, (short)14, 0.0F, 0.9375F, this.resource))
                              .add(this.delay((byte)1, (byte)0, 0.0F, 320.0F))
                              .add(this.sprite((byte)2, (short)1475, (byte)1, (short)16, 1000.0F, 0.9375F, this.resource))
                              .add(this.sprite((byte)2, (short)1475, (byte)2, (short)16, 1166.6666F, 0.9375F, this.resource))
                              .add(this.sprite((byte)2, (short)1475, (byte)1, (short)16, 1333.3334F, 0.9375F, this.resource))
                              .add(this.sprite((byte)2, (short)1475, (byte)2, (short)16, 1500.0F, 0.9375F, this.resource))
                              .add(this.pulse((short)14, (byte)2, (byte)4, 0.032F, 0.016F, 0.0F, 0.19995117F)),
                           this.scalePulse((short)14, (byte)1, (byte)1, 0.016F, 0.192F, 0.8000488F, 0.8000488F),
                           0.88F
                        )
                        .add(this.scalePulse((short)14, (byte)1, (byte)1, 0.016F, 0.032F, 1.0F, 1.0F)),
                     this.pulse((short)14, (byte)2, (byte)2, 0.032F, 0.016F, 0.0F, 0.19995117F),
                     0.96F
                  )
                  .add(this.fade((byte)1, 0.4F))
                  .mapColors(this.colorMap((short)231))
                  .add(this.burst((short)231, (byte)0, (short)11, 8, 0.5F)),
               this.burst((short)231, (byte)1, (short)11, 8, 0.5F),
               1.16F
            ),
            this.pulse((short)16, (byte)3, (byte)3, 0.032F, 0.016F, 1.0F, 0.0F)
         )
         .add(this.tint((short)14, 0))
         .add(this.fadeOut(0.4F))
         .end()
         .begin()
         .end();
      // The source is set before binding, so the layer carries it when bound.
      this.layer.setSource(GameLoadTask.defaultSource);
      GameLoadTask.bind(this.layer);
      return this;
   }
}
