/*
 * Builds a chain from the 0.6-second base template with two effects of the same sprite at
 * different offsets and layer 14 switched on. It then switches layer 14 off with a 0.6-second
 * delay, and attaches and plays the chain.
 */
package app.game;

public final class TitleSequence extends Effect
{
   public TitleSequence(Context4 unit)
   {
      super(unit);
   }

   @Override
   public final Effect build()
   {
      LayerBuilder chain = TrackTemplates.baseTemplate(0.6F)
         .then(spriteEffect((byte)2, (short)1527, 1, 14, 0.0F, 0.703125F, actor))
         .then(spriteEffect((byte)2, (short)1527, 1, 14, 583.3333F, 0.703125F, actor))
         .then(layerState(14, 1))
         .endGroup()
         .beginGroup()
         .then(layerState(14, 0))
         .delay(0.6F)
         .endGroup()
         .beginGroup()
         .endGroup();
      super.chain = chain;
      chain.attachTo(GameLoadTask.timeline);
      GameLoadTask.play(super.chain);
      return this;
   }
}
