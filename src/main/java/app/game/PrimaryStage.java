/*
 * Builds a two-section effect chain whose sections are split by close().open(), scales it and
 * registers it with GameLoadTask.
 */
package app.game;

public final class PrimaryStage
   extends Effect
{
   public PrimaryStage(Context4 context)
   {
      super(context);
   }

   @Override
   public final Effect build()
   {
      // Filter 466 is applied to the first section's samples and the same id feeds every spread
      // call, with second arguments 1, 2 and 0; the first section's sweep takes the mirrored
      // values -0.30004883 and 0.30004883. The second section adds two gates sharing the last two
      // arguments 400 and 160 before ramp(16, 1), while ramp(16, 0) comes only after scale(0.6).
      LayerBuilder chain = NodeOps.combine(
         NodeOps.combine(
            TrackTemplates.baseTemplate(0.6F)
               .append(sample((byte)2, (short)0x74f, 1, 14, 0.0F, 0.625F, resource))
               .append(sample((byte)2, (short)0x5c7, 2, 14, 0.0F, 0.234375F, resource))
               .append(sample((byte)2, (short)0x74f, 1, 14, 500.0F, 0.625F, resource))
               .append(sample((byte)2, (short)0x5c7, 2, 14, 500.0F, 0.234375F, resource))
               .append(sample((byte)2, (short)0x5c7, 1, 14, 833.3333F, 0.546875F, resource))
               .append(sweep(14, 2, 3, 0.032F, 0.064F, -0.30004883F, 0.30004883F))
               .applyFilter(filter(466))
               .append(spread(466, 1, 9, 8, 0.4F)),
            spread(466, 2, 9, 8, 0.4F)
         )
         .append(shift(0, 0.6F))
         .close().open()
         .append(sample((byte)2, (short)0x71d, 2, 16, 83.333336F, 0.9921875F, resource))
         .append(sample((byte)2, (short)0x5c7, 1, 16, 0.0F, 0.390625F, resource))
         .append(sample((byte)2, (short)0x71d, 2, 16, 250.0F, 0.9921875F, resource))
         .append(gate(1, 1, 400.0F, 160.0F))
         .append(gate(2, 1, 400.0F, 160.0F))
         .append(spread(466, 0, 11, 8, 0.4F))
         .append(ramp(16, 1)),
         sweep(16, 1, 1, 0.0F, 0.032F, 1.0500488F, 0.89990234F)
      )
      .append(sweep(16, 1, 1, 0.0F, 0.032F, 1.0F, 1.0F))
      .scale(0.6F)
      .append(ramp(16, 0))
      .close().open()
      .close();

      // Store the built chain, bind it and hand it to the registry.
      this.stage = chain;
      chain.bind(GameLoadTask.defaultTarget);
      // register sees the new chain only because this.stage was assigned just before this call.
      GameLoadTask.register(this.stage);
      return this;
   }
}
