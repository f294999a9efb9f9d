/*
 * Builds a timed effect chain, stores it as this effect's chain, attaches it to the shared
 * timeline and starts it. A short timed group comes first. Then come sprites, a move, a sound, and
 * three particle emitters that need resource 574. After a sync and a 1.2-second delay, a group
 * raises a layer-16 fade from 0 to 0.375 alongside a shake, then lowers it back.
 */
package app.game;

public final class ExplosionSequence extends Effect
{
   public ExplosionSequence(Context4 unit)
   {
      super(unit);
   }

   @Override
   public final Effect build()
   {
      // NodeOps.combine joins the chain built so far with the shake effect; the steps chained
      // after it follow the combined result, so the second sound, the reverse fade and the reset
      // of layer 16 come after both.
      LayerBuilder chain = NodeOps.combine(
            LayerBuilder.create()
               .beginGroup()
               .then(timedStep(0, 0.4F))
               .endGroup()
               .beginGroup()
               .then(spriteEffect((byte)2, (short)1519, 1, 14, 0.0F, 0.78125F, actor))
               .then(spriteEffect((byte)2, (short)1418, 2, 14, 0.0F, 0.8984375F, actor))
               .then(spriteEffect((byte)2, (short)1376, 2, 14, 1833.3334F, 0.0F, actor))
               .then(moveEffect(2, 0, 0.0F, 2048.0F))
               .then(audioEffect(4, 10570, 0.0F, 0.8125F, 0.1F))
               .require(resourceRef(574))
               .then(particleEffect(574, 0, 9, 8, 0.25F))
               .then(particleEffect(574, 1, 9, 8, 0.25F))
               .then(particleEffect(574, 2, 9, 8, 0.25F))
               .then(waitEffect(0.75F))
               .sync()
               .delay(1.2F)
               .beginGroup()
               .then(fadeEffect(16, 0.75F, 0.0F, 0.375F, Config.toGdxColor(5125)))
               .then(layerState(16, 1)),
            shakeEffect(16, 2, 12, 0.016F, 0.016F, 0.19995117F, 0.0F))
         .then(audioEffect(4, 10570, 0.8125F, 0.0F, 0.1F))
         .then(fadeEffect(16, 0.75F, 0.375F, 0.0F, Config.toGdxColor(5125)))
         .then(layerState(16, 0))
         .endGroup()
         .beginGroup()
         .endGroup();
      super.chain = chain;
      // The chain is attached before play, so it is on the timeline when it starts.
      chain.attachTo(GameLoadTask.timeline);
      GameLoadTask.play(super.chain);
      return this;
   }
}
