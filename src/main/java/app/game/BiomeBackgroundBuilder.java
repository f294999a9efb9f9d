/*
 * Builds an animated background layer tree for the attached unit, picking one of three fixed
 * layouts by its primary status type: FIRE, GRASS or WATER. Each layout is a single LayerBuilder
 * chain nested inside wrapper calls such as ColorBlend.blend and NodeOps.combine. Each wrapper
 * takes the chain built so far plus extra layers or numbers, and returns a builder that the chain
 * then continues on. The finished tree is stored in root, given the default render mode and handed
 * to GameLoadTask.
 */
package app.game;

public final class BiomeBackgroundBuilder extends Effect {
   public BiomeBackgroundBuilder(Context4 actor) {
      super(actor);
   }

   @Override
   public final Effect build() {
      if(this.unit.getPrimaryStatus() == PokemonType.FIRE) {
         // The innermost calls run first. mixWithGain takes the opening layers with a ramp and
         // 0.2F, the inner blend adds a gradient at 1.8F and the outer blend a sparkle at 2.4F;
         // blendAll then adds particles and combine adds a closing ramp. Gradients and ramps come
         // in mirrored pairs, such as 0 to 0.625 and then 0.625 to 0. The second group's sprites
         // start 166.67 apart, from 0 up to 833.33. Like the other branches, this one attaches
         // modeStage 0 and 1 as false early and as true near the end.
         this.root = NodeOps.combine(MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().beginLayer().addLayer(this.alphaStage(0, 0.4F)).attach(tintAt(1)).attach(modeStage(2, true)),
                ramp(4, 0, 0.0F, 1.0F, 0.05F), 0.2F).attach(modeStage(0, false)).attach(modeStage(1, false))
                .addLayer(sprite((byte)2, (short)1487, 1, 14, 0.0F, 0.46875F, this.unit)).addLayer(noise(1, 1, 720.0F, 144.0F))
                .addLayer(sprite((byte)2, (short)1536, 1, 14, 916.6667F, 0.9921875F, this.unit)).attach(flipAt(708))
                .addLayer(sparkle(708, 5, 9, 8, 0.5F)).addLayer(sparkle(708, 6, 9, 8, 0.5F)).addLayer(sparkle(708, 2, 9, 8, 0.5F))
                .addLayer(sparkle(708, 3, 9, 8, 0.5F)).addLayer(sparkle(708, 0, 9, 8, 0.5F)), gradient(14, 1.0F, 0.0F, 0.625F, Config.toGdxColor(31)),
                1.8F).addLayer(gradient(14, 1.0F, 0.625F, 0.0F, Config.toGdxColor(31))).addLayer(this.alphaStage(1, 0.4F))
               .close()
               .close()
               .reverse()
               .setDuration(2.2F)
               .beginLayer()
               .addLayer(sprite((byte)2, (short)1460, 2, 16, 0.0F, 0.78125F, this.unit))
               .addLayer(sprite((byte)2, (short)1536, 1, 16, 166.66667F, 0.9921875F, this.unit))
               .addLayer(sprite((byte)2, (short)1460, 2, 16, 333.33334F, 0.9921875F, this.unit))
               .addLayer(sprite((byte)2, (short)1536, 1, 16, 500.0F, 0.9921875F, this.unit))
               .addLayer(sprite((byte)2, (short)1460, 2, 16, 666.6667F, 0.78125F, this.unit))
               .addLayer(sprite((byte)2, (short)1536, 2, 16, 833.3333F, 0.9921875F, this.unit))
               .addLayer(sprite((byte)2, (short)1895, 1, 16, 833.3333F, 0.9921875F, this.unit))
               .addLayer(smear(14, 2, 1, 0.0F, 0.128F, 0.39990234F, -0.39990234F)).addLayer(twinkle(16, 1)),
                sparkle(708, 1, 11, 8, 0.375F), 2.4F).addLayer(gradient(16, 1.0F, 0.0F, 0.625F, Config.toGdxColor(31)))
               .addLayer(smear(16, 2, 9, 0.0F, 0.064F, 0.30004883F, -0.30004883F)).addLayer(sparkle(708, 4, 11, 8, 0.25F))
                .addLayer(ramp(3, 0, 1.0F, 0.0F, 0.075F)), particles(2, 6, 0, 0.032F))
                .addLayer(gradient(16, 1.0F, 0.625F, 0.0F, Config.toGdxColor(31))), ramp(4, 0, 0.0F, 1.0F, 0.075F))
                .addLayer(ramp(2, 0, 1.0F, 0.0F, 0.075F))
                .addLayer(fog(0.4F))
                .attach(modeStage(0, true))
                .addLayer(twinkle(16, 0))
                .attach(modeStage(1, true))
               .close()
               .beginLayer()
               .close();
      } else if(this.unit.getPrimaryStatus() == PokemonType.GRASS) {
         // GRASS nests the wrappers in a different order, with combine innermost around the first
         // ramp and blendAll outermost. It has no reverse or setDuration step, and its flip and
         // sparkle calls share 510 where FIRE uses 708.
         this.root = MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().beginLayer().addLayer(this.alphaStage(0, 0.4F)).attach(tintAt(27)).attach(modeStage(2, true)),
                ramp(4, 0, 0.0F, 0.9375F, 0.05F)).addLayer(particles(4, 0, 12, 3.2F)).attach(modeStage(0, false)).attach(modeStage(1, false))
                .addLayer(ramp(4, 0, 0.9375F, 0.0F, 0.05F)).addLayer(sprite((byte)2, (short)1708, 1, 14, 0.0F, 0.8984375F, this.unit))
                .addLayer(sprite((byte)2, (short)1475, 2, 14, 283.33334F, 0.9375F, this.unit))
                .addLayer(sprite((byte)2, (short)1418, 3, 14, 333.33334F, 0.8984375F, this.unit))
                .addLayer(sprite((byte)2, (short)1376, 3, 14, 2500.0F, 0.0F, this.unit)).addLayer(noise(3, 1, 1920.0F, 480.0F))
                .addLayer(twinkle(14, 1)).addLayer(curl(14, 2, 1, 0.016F, 0.032F, 0.0F, 0.5F))
                .addLayer(smear(14, 3, 1, 0.016F, 0.032F, -0.30004883F, 0.30004883F)).attach(flipAt(510))
                .addLayer(sparkle(510, 1, 9, 8, 0.0F)), sparkle(510, 8, 9, 8, 0.0F), 0.64F).addLayer(this.alphaStage(1, 0.4F))
                .addLayer(sprite((byte)2, (short)1416, 1, 16, 0.0F, 0.8984375F, this.unit))
                .addLayer(sprite((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, this.unit)).addLayer(noise(1, 1, 1120.0F, 480.0F))
                .addLayer(sprite((byte)2, (short)1420, 2, 16, 1416.6666F, 0.8984375F, this.unit))
                .addLayer(sprite((byte)2, (short)1420, 2, 16, 1583.3334F, 0.8984375F, this.unit))
                .addLayer(sprite((byte)2, (short)1420, 2, 16, 1833.3334F, 0.8984375F, this.unit))
                .addLayer(sprite((byte)2, (short)1420, 2, 16, 2050.0F, 0.8984375F, this.unit)).addLayer(twinkle(16, 1))
                .addLayer(sparkle(510, 4, 11, 8, 0.0F)).addLayer(sparkle(510, 7, 11, 8, 0.0F)).addLayer(sparkle(510, 2, 11, 8, 0.0F))
                .addLayer(sparkle(510, 5, 11, 8, 0.0F)).addLayer(sparkle(510, 3, 11, 8, 0.0F)), sparkle(510, 6, 11, 8, 0.0F), 2.24F)
                .addLayer(sparkle(510, 0, 11, 8, 0.25F)), curl(16, 2, 6, 0.032F, 0.016F, 0.30004883F, 0.0F), 3.04F),
                ramp(4, 0, 0.0F, 0.9375F, 0.05F)).addLayer(ramp(4, 0, 0.9375F, 0.0F, 0.05F)).attach(modeStage(1, true)).attach(modeStage(0, true))
                .addLayer(fog(0.4F)).addLayer(twinkle(14, 0)).addLayer(twinkle(16, 0)).close().beginLayer().close();
      } else {
         // Any other status returns here untouched: root is not rebuilt and GameLoadTask is not
         // called.
         if(this.unit.getPrimaryStatus() != PokemonType.WATER) {
            return this;
         }

         // WATER reverses the chain and sets a duration of 0.4F where FIRE uses 2.2F. It switches
         // sinkMode for 14 and 16 on before the last curl and off after it. Its flip, sparkle and
         // stars calls all share 475.
         this.root = NodeOps.combine(MathUtils.blendAll(NodeOps.combine(LayerBuilder.create().beginLayer().addLayer(this.alphaStage(0, 0.4F))
                .addLayer(sprite((byte)2, (short)1418, 3, 14, 0.0F, 0.9375F, this.unit))
                .addLayer(sprite((byte)2, (short)1376, 3, 14, 2166.6667F, 0.0F, this.unit)).addLayer(noise(3, 0, 0.0F, 960.0F))
                .addLayer(ramp(4, 0, 0.0F, 0.9375F, 0.075F)).attach(flipAt(475)), sparkle(475, 3, 9, 8, 0.5F))
                .addLayer(sprite((byte)2, (short)1450, 1, 14, 0.0F, 0.78125F, this.unit))
                .addLayer(sprite((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, this.unit))
                .addLayer(sprite((byte)2, (short)1407, 2, 14, 0.0F, 0.9375F, this.unit))
                .addLayer(sprite((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, this.unit)).addLayer(noise(2, 0, 0.0F, 800.0F))
                .addLayer(noise(1, 0, 0.0F, 800.0F)).addLayer(noise(1, 1, 1120.0F, 480.0F)).addLayer(noise(2, 1, 1120.0F, 480.0F))
                .addLayer(stars(475, 0, 9, 11, 0.25F, 0.0F)).addLayer(stars(475, 1, 9, 11, 0.25F, 0.0F))
                .addLayer(stars(475, 2, 9, 11, 0.25F, 0.0F)).attach(tintAt(30)).attach(modeStage(2, true))
                .addLayer(ramp(4, 0, 0.9375F, 0.0F, 0.025F)).addLayer(particles(4, -32, 0, 1.6F)).attach(modeStage(0, false)).attach(modeStage(1, false))
                .reverse().setDuration(0.4F).beginLayer().addLayer(fog(0.4F)).attach(sinkMode(14, true)).attach(sinkMode(16, true)).addLayer(twinkle(16, 1)),
                curl(16, 2, 8, 0.016F, 0.032F, -0.5F, 0.0F)), ramp(4, 0, 0.0F, 0.9375F, 0.05F)).attach(sinkMode(14, false))
                .attach(sinkMode(16, false)).attach(modeStage(0, true)).attach(modeStage(1, true)).addLayer(ramp(4, 0, 0.75F, 0.0F, 0.05F))
                .addLayer(twinkle(16, 0)).close().beginLayer().close();
      }

      // Only the three handled branches reach this line, so root is always the tree just built.
      // Each branch ends by opening and closing one more layer with nothing added.
      this.root.setDefaultMode(GameLoadTask.renderSettings);
      GameLoadTask.setRoot(this.root);
      return this;
   }
}
