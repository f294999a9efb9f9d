/*
 * Builds one layered effect chain from a sampled base track and four pulse-wave layers, then
 * scales, closes and registers it; build returns this so it can be chained.
 */
package app.game;

public final class CampaignStage
   extends Effect
{
   public CampaignStage(Context4 context)
   {
      super(context);
   }

   @Override
   public final Effect build()
   {
      // Combines apply innermost first: the base template with its alternating samples, two gates
      // and ramp(14, 1) joins pulse waves whose third and sixth arguments go 2/0.5, 2/1.0, 4/2.0,
      // then 16/3.0. Sample offsets step by 166.67 or 250, and the second gate starts at 2880, the
      // first gate's last argument.
      LayerBuilder chain = NodeOps.combine(
         NodeOps.combine(
            NodeOps.combine(
               NodeOps.combine(
                  TrackTemplates.baseTemplate(0.6F)
                     .append(sample((byte)2, (short)0x57f, 1, 14, 0.0F, 0.9375F, resource))
                     .append(sample((byte)2, (short)0x560, 1, 14, 166.66667F, 0.0F, resource))
                     .append(sample((byte)2, (short)0x57f, 1, 14, 416.66666F, 0.9375F, resource))
                     .append(sample((byte)2, (short)0x560, 1, 14, 583.3333F, 0.0F, resource))
                     .append(sample((byte)2, (short)0x57f, 1, 14, 833.3333F, 0.9375F, resource))
                     .append(sample((byte)2, (short)0x560, 1, 14, 1000.0F, 0.0F, resource))
                     .append(sample((byte)2, (short)0x57f, 1, 14, 1166.6666F, 0.9375F, resource))
                     .append(sample((byte)2, (short)0x560, 1, 14, 1333.3334F, 0.0F, resource))
                     .append(sample((byte)2, (short)0x57f, 1, 14, 1500.0F, 0.9375F, resource))
                     .append(sample((byte)2, (short)0x560, 1, 14, 1666.6666F, 0.0F, resource))
                     .append(sample((byte)2, (short)0x57f, 1, 14, 1833.3334F, 0.9375F, resource))
                     .append(sample((byte)2, (short)0x560, 1, 14, 2000.0F, 0.0F, resource))
                     .append(sample((byte)2, (short)0x57f, 1, 14, 2083.3333F, 0.9375F, resource))
                     .append(sample((byte)2, (short)0x560, 1, 14, 3333.3333F, 0.0F, resource))
                     .append(gate(1, 0, 0.0F, 2880.0F))
                     .append(gate(1, 1, 2880.0F, 320.0F))
                     .append(ramp(14, 1)),
                  pulseWave(14, 3, 2, 0.016F, 0.032F, 0.5F, 0.0F)
               ),
               pulseWave(14, 3, 2, 0.016F, 0.032F, 1.0F, 0.0F)
            ),
            pulseWave(14, 3, 4, 0.016F, 0.032F, 2.0F, 0.0F)
         ),
         pulseWave(14, 3, 16, 0.0F, 0.016F, 3.0F, 0.0F)
      )
      .append(ramp(14, 0))
      .scale(0.6F)
      .close().open()
      .close();

      // Store the built chain, bind it and hand it to the registry.
      this.stage = chain;
      chain.bind(GameLoadTask.defaultTarget);
      // register is handed this.stage, not the local, so the assignment above must come first or
      // the previous stage would be registered.
      GameLoadTask.register(this.stage);
      return this;
   }
}
