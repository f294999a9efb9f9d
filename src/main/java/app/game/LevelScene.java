/*
 * Builds and removes a visual effect tied to one battle unit. build() composes a layered
 * animation, attaches it to the default layer and registers it. detach() first removes the unit
 * from the current battle's slot grid, then lets the parent finish detaching.
 */
package app.game;

public final class LevelScene extends Effect {
   public LevelScene(Context4 battleUnit) {
      super(battleUnit);
   }

   @Override
   public final void detach() {
      BattleState bm;
      // Slot cleanup only happens while a battle is active; with no battle it skips straight to
      // the parent detach.
      if ((bm = Game2.battle) != null) {
         Context4 u = this.unit;

         byte side;
         for(side = 0; side < bm.getSideCount(); side++) {
            Context4[] sideSlots;
            // The scan covers every slot of every side, so each slot holding this unit is disposed
            // and cleared.
            for(byte slot = 0; slot < (sideSlots = bm.slotGrid[side]).length; slot++) {
               if (sideSlots[slot] == u) {
                  u.dispose();
                  bm.slotGrid[side][slot] = null;
               }
            }
         }
      }

      // Runs after the grid is cleared, whether or not a battle existed.
      super.detach();
   }

   @Override
   public final Effect build() {
      // The whole chain sits between a fade rising from 0 to 0.9375 and one falling back to 0,
      // each with rate 800/32000 = 0.025.
      layer = Combiner.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().build()
         .append(fade(2, 0, 0.0F, 0.9375F, 800.0F / 32000.0F))
         .withScale(0.6F)
         .append(spriteEffect((byte)2, (short)1487, 1, 14, 0.0F, 30000.0F / 32000.0F, this.unit))
         .append(spriteEffect((byte)2, (short)1376, 1, 14, 833.3333F, 0.0F, this.unit))
         .append(region(1, 0, 0.0F, 800.0F)), region(1, 1, 480.0F, 320.0F))
         .append(spriteEffect((byte)2, (short)1721, 2, 14, 333.33334F, 0.5859375F, this.unit)), shade(14, 1, 0, 0.0F, 768.0F / 8000.0F, 0.100097656F, 1.0F), 480.0F / 8000.0F), colorEffect(14, 2, 2, 0.0F, 256.0F / 8000.0F, 0.39990234F, 0.0F), 0.22F).append(colorEffect(14, 1, 0, 0.0F, 2560.0F / 8000.0F, 0.0F, 10.0F)).with(lookup(268))
         .append(flash(268, 0, 9, 8, 0.5F))
         .append(colorFade(14, 3))
         .append(colorEffect(14, 5, 0, 0.0F, 2560.0F / 8000.0F, 0.0F, 0.0F))
         .withScale(0.6F).wrap().wrap().wrap().build(), fade(2, 0, 0.9375F, 0.0F, 800.0F / 32000.0F));
      // The layer is attached to the default layer before it is registered.
      layer.attachTo(GameLoadTask.defaultLayer);
      GameLoadTask.register(layer);
      return this;
   }
}
