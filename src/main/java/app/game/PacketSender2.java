/*
 * Validates an order panel's choices and, when every check passes, sends one item packet and
 * closes the panel. The checks run in order: recipe, reagent, slot, distinct units, then distinct
 * region levels. The first failing check shows its error and stops.
 */
package app.game;

public final class PacketSender2 implements Runnable {

   public final OrderPanel panel;


   public PacketSender2(OrderPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void run() {
      if(this.panel.recipe.itemId >= 1) {
         Camera reagent = null;
         // The slot selection is shifted down by one before lookup. For a fixed recipe, a null
         // reagent from fromIndex shows error 5618.
         if(this.panel.recipe.fixed && (reagent = Camera.fromIndex((byte)(this.panel.primarySlot.selection.index - 1))) == null) {
            Game2.session.showError(Strings2.get(5618));
         } else {
            byte slot = -1;
            // Example: secondary selection 0 becomes slot -1, which fails when a slot is required.
            if(this.panel.recipe.slotRequired && (slot = (byte)(this.panel.secondarySlot.selection.index - 1)) < 0) {
               Game2.session.showError(Strings2.get(5623));
            } else {
               // Null units, ids below 1 and repeated units are ignored. Example: a category of 3
               // with two slots on the same unit yields 2 ids and error 5619.
               ShortSet unitIds = new ShortSet();
               if(this.panel.recipe.category > 0) {
                  for(int i = 0; i < this.panel.recipe.category; ++i) {
                     UnitData unit;
                     if((unit = this.panel.units[this.panel.unitSlots[i].selection.index]) != null && unit.unitId >= 1 && !unitIds.contains(unit.unitId)) {
                        unitIds.add(unit.unitId);
                     }
                  }
               }

               if(unitIds.size != this.panel.recipe.category) {
                  Game2.session.showError(Strings2.format(5619, new String[]{Integer.toString(this.panel.recipe.category)}));
               } else {
                  // Levels are keyed by level byte, so two toggled regions with the same level
                  // collapse into one entry and fail the tier count. A tier of 0 leaves the map
                  // empty, which passes.
                  ByteObjectMap levels = new ByteObjectMap();
                  if(this.panel.recipe.tier > 0) {
                     Region[] regions = Region.ALL;
                     int regionCount = regions.length;

                     for(int i = 0; i < regionCount; ++i) {
                        Region region = regions[i];
                        if(this.panel.regionToggles[region.id].toggle.isOn()) {
                           levels.put((byte)this.panel.regionLevels[region.id].value, region);
                        }
                     }
                  }

                  if(levels.size != this.panel.recipe.tier) {
                     Game2.session.showError(Strings2.format(5620, new String[]{Integer.toString(this.panel.recipe.tier)}));
                  } else {
                     short[] ids = unitIds.toArray();
                     Object[] selected = new Region[levels.size];
                     int filled = 0;
                     Object[] values;
                     int valueIndex = (values = levels.values2).length;

                     // Skip the map's empty and removed slots.
                     Object value;
                     while(valueIndex-- > 0) {
                        if((value = values[valueIndex]) != null) {
                           selected[filled++] = value;
                        }
                     }

                     byte[] levelBytes = new byte[levels.size];
                     filled = 0;
                     byte[] keys;
                     int keyIndex = (keys = levels.values).length;
                     values = levels.values2;

                     // This walks the same backing slots in the same order and with the same null
                     // test as the loop above. As a result levelBytes[k] is the level of
                     // selected[k].
                     while(keyIndex-- > 0) {
                        if((value = values[keyIndex]) != null) {
                           levelBytes[filled++] = keys[keyIndex];
                        }
                     }

                     Key key = new OrderKey(reagent, slot, ids, (Region[])selected, levelBytes);
                     Game2.session.sendItemPacket(this.panel.target.spriteIndex, this.panel.target.variant, key, this.panel.context.leftPane.boxIndex, (byte)0);
                     // The panel is closed before it is reset.
                     this.panel.manager.close(this.panel);
                     this.panel.reset();
                  }
               }
            }
         }
      }
   }
}
