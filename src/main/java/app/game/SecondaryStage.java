/*
 * Builds an effect chain by blending one filtered sample group with thirteen orbit layers at
 * stepped weights, appends more samples and a gate part way, then fades, closes and registers it.
 */
package app.game;

public final class SecondaryStage
   extends Effect
{
   public SecondaryStage(Context4 context)
   {
      super(context);
   }

   @Override
   public final Effect build()
   {
      // Calls resolve innermost first: the three samples under filter 452 are mixed with an orbit
      // at 0.06, then blended with orbits at 0.12 to 0.36 in steps of 0.06, and blendAll folds in
      // one more orbit without a weight. The remaining orbits swap their third and fourth
      // arguments from 11, 9 to 9, 11 and restart at 0.06; after the 0.12 blend the chain takes
      // three samples and gate(2, 0, 0, 1600), and the later blends use 0.18, 0.24, 0.3 and
      // finally 0.9. Every orbit shares id 452 with the filter.
      LayerBuilder chain = ColorBlend.blend(
         ColorBlend.blend(
            ColorBlend.blend(
               ColorBlend.blend(
                  ColorBlend.blend(
                     AudioMixUtil.mixWithGain(
                        MathUtils.blendAll(
                           ColorBlend.blend(
                              ColorBlend.blend(
                                 ColorBlend.blend(
                                    ColorBlend.blend(
                                       ColorBlend.blend(
                                          AudioMixUtil.mixWithGain(
                                             LayerBuilder.create()
                                                .open()
                                                .append(sample((byte)2, (short)0x5e6, 1, 16, 0.0F, 0.8984375F, resource))
                                                .append(sample((byte)2, (short)0x5ac, 2, 14, 666.6667F, 0.9375F, resource))
                                                .append(sample((byte)2, (short)0x5ac, 1, 14, 750.0F, 0.9375F, resource))
                                                .applyFilter(filter(452)),
                                             orbit(452, 0, 11, 9, 0.5F, 360.0F),
                                             0.06F
                                          ),
                                          orbit(452, 0, 11, 9, 0.5F, 360.0F),
                                          0.12F
                                       ),
                                       orbit(452, 0, 11, 9, 0.5F, 360.0F),
                                       0.18F
                                    ),
                                    orbit(452, 0, 11, 9, 0.5F, 360.0F),
                                    0.24F
                                 ),
                                 orbit(452, 0, 11, 9, 0.5F, 360.0F),
                                 0.3F
                              ),
                              orbit(452, 0, 11, 9, 0.5F, 360.0F),
                              0.36F
                           ),
                           orbit(452, 0, 11, 9, 0.5F, 360.0F)
                        ),
                        orbit(452, 0, 9, 11, 0.5F, 360.0F),
                        0.06F
                     ),
                     orbit(452, 0, 9, 11, 0.5F, 360.0F),
                     0.12F
                  )
                  .append(sample((byte)2, (short)0x5e6, 1, 14, 0.0F, 0.8984375F, resource))
                  .append(sample((byte)2, (short)0x5af, 2, 16, 500.0F, 0.9375F, resource))
                  .append(sample((byte)2, (short)0x560, 2, 16, 1833.3334F, 0.0F, resource))
                  .append(gate(2, 0, 0.0F, 1600.0F)),
                  orbit(452, 0, 9, 11, 0.5F, 360.0F),
                  0.18F
               ),
               orbit(452, 0, 9, 11, 0.5F, 360.0F),
               0.24F
            ),
            orbit(452, 0, 9, 11, 0.5F, 360.0F),
            0.3F
         ),
         orbit(452, 0, 9, 11, 0.5F, 360.0F),
         0.9F
      )
      .append(fade(0.4F))
      .close()
      .close()
      .close().open()
      .close();

      // Store the built chain, bind it and hand it to the registry.
      this.stage = chain;
      chain.bind(GameLoadTask.defaultTarget);
      // this.stage, not the local, is what register receives, so the assignment must stay above
      // this call.
      GameLoadTask.register(this.stage);
      return this;
   }
}
