/*
 * Builds a two-section effect chain, split by close().open(), and registers it.
 */
package app.game;

public final class TertiaryStage
   extends Effect
{
   public TertiaryStage(Context4 context)
   {
      super(context);
   }

   @Override
   public final Effect build()
   {
      // The first section is the base template with one sample plus a pulse wave, then shifted;
      // the second applies filter 617 to three samples and spreads that id over indices 0, 1 and
      // 2, and the whole is combined with a sweep whose last two arguments mirror each other
      // (0.19995117, -0.19995117) before fade and ramp(16, 0).
      LayerBuilder chain = NodeOps.combine(
         NodeOps.combine(
            TrackTemplates.baseTemplate(0.6F)
               .append(sample((byte)2, (short)0x585, 1, 14, 0.0F, 0.9375F, resource)),
            pulseWave(14, 2, 1, 0.032F, 0.032F, 1.0F, 0.0F)
         )
         .append(shift(1, 0.4F))
         .close().open()
         .append(sample((byte)2, (short)0x58d, 1, 16, 0.0F, 0.9375F, resource))
         .append(sample((byte)2, (short)0x590, 1, 16, 333.33334F, 0.9375F, resource))
         .append(sample((byte)2, (short)0x5a8, 2, 16, 333.33334F, 0.859375F, resource))
         .applyFilter(filter(617))
         .append(spread(617, 0, 11, 8, 0.5F))
         .append(spread(617, 1, 11, 8, 0.5F))
         .append(spread(617, 2, 11, 8, 0.5F))
         .append(ramp(16, 1)),
         sweep(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)
      )
      .append(fade(0.4F))
      .append(ramp(16, 0))
      .close().open()
      .close();

      // Store the built chain, bind it and hand it to the registry.
      this.stage = chain;
      chain.bind(GameLoadTask.defaultTarget);
      GameLoadTask.register(this.stage);
      return this;
   }
}
