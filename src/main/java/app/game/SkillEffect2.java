/*
 * Assembles one effect chain for the unit from a fixed run of delay, visibility, spawn, cue, frame
 * and fade steps. It stores the chain and schedules it with GameLoadTask.
 */
package app.game;

public final class SkillEffect2 extends Effect {
   public SkillEffect2(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder node = LayerBuilder.create().begin().append(delayStep(0, 0.4F)).append(visibilityStep(14, 1)).append(spawnStep((byte)2, (short)1478, 1, 14, 0.0F, 0.859375F, this.unit)).append(spawnStep((byte)2, (short)1461, 2, 14, 1166.6666F, 0.9375F, this.unit)).append(spawnStep((byte)2, (short)1452, 1, 14, 1500.0F, 0.78125F, this.unit)).attach(cueStep(299)).append(frameStep(299, 0, 9, 8, 0.5F));
      node = NodeOps.combine(node, frameStep(299, 1, 9, 8, 0.5F)).append(visibilityStep(14, 0)).append(fadeStep(0.4F)).end().begin().end();
      this.chain = node;
      // The callback is attached before scheduling, so it is already in place whenever the
      // scheduled chain runs.
      this.chain.setCallback(GameLoadTask.callback);
      GameLoadTask.schedule(this.chain);
      return this;
   }
}
