/*
 * Builds a single-section effect chain, fades, closes and registers it.
 */
package app.game;

public final class TutorialStage
   extends Effect
{
   public TutorialStage(Context4 context)
   {
      super(context);
   }

   @Override
   public final Effect build()
   {
      // applyFilter(filter(2)) comes after the shift but before the three samples, and the same id
      // 2 feeds both spread calls, which differ only in index, 0 then 1, and last argument, 0.0
      // then 0.25; combine joins them before fade(0.4).
      LayerBuilder chain = NodeOps.combine(
         LayerBuilder.create()
            .open()
            .append(shift(0, 0.4F))
            .applyFilter(filter(2))
            .append(sample((byte)2, (short)0x5bf, 1, 14, 0.0F, 0.8984375F, resource))
            .append(sample((byte)2, (short)0x54e, 2, 14, 166.66667F, 0.8984375F, resource))
            .append(sample((byte)2, (short)0x54e, 2, 14, 500.0F, 0.4609375F, resource))
            .append(spread(2, 0, 9, 8, 0.0F)),
         spread(2, 1, 9, 8, 0.25F)
      )
      .append(fade(0.4F))
      .close().open()
      .close();

      // Store the built chain, bind it and hand it to the registry.
      this.stage = chain;
      chain.bind(GameLoadTask.defaultTarget);
      GameLoadTask.register(this.stage);
      return this;
   }
}
