/*
 * Applies or clears one of three counters on a battle slot when an entity spawns. The chosen
 * branch posts a message and updates the slot's frame flags. The battle screen is notified with
 * the item id matching the counter that changed.
 */
package app.game;

public final class EffectApplier extends Tile implements EntitySpawnCallback {
   /**
    * Slot whose status frames are changed; it is also the argument to the message formatting.
    */
   public final byte targetId;
   /**
    * Chooses both the branch and the text offset; see spawnEntity.
    */
   public final byte level;

   public EffectApplier(byte targetId, byte level) {
      this.targetId = targetId;
      this.level = level;
   }

   @Override
   public final byte getKind() {
      return 25;
   }

   @Override
   public final boolean isPassable() {
      return false;
   }

   @Override
   public final void spawnEntity(Context4 user, Context4 target, boolean firstFlag, boolean secondFlag, short itemId, boolean thirdFlag, Board board, Combatant combatant) {
      // offset into the text table for the affected counter
      int textOffset = 0;
      // Worked example: level 16 gives offset 4, so the raise message uses text index 152 and the
      // reset message uses 154.
      if (this.level == 2 || this.level == 16) {
         textOffset = 4;
      } else if (this.level == 4 || this.level == 32) {
         textOffset = 8;
      }

      BattleScreen screen = Game2.gameClient.battleScreen;
      FrameBytes frames = Game2.battle.getSlotStatus(this.targetId);
      // levels 1, 16 and 32 raise the counters, the others reset them
      if (this.level == 1 || this.level == 16 || this.level == 32) {
         // The item definition comes from the spawning itemId. An animation effect is created only
         // if its unit id is registered with the renderer.
         UnitData item = ItemDefinitions.getInstance().getDefinition(itemId);
         if (Renderer2.instance.units.contains(item.unitId)) {
            ScriptRegistry renderer = Renderer2.instance;
            byte ownerId = this.targetId;
            Effect effect = renderer.createEffect(target, item.unitId);
            effect.ownerId = ownerId;
            // Copies the shown or hidden layout into the shared large box, depending on whether
            // the new effect is already ready.
            Defaults.largeBox.setFrom(effect.isReady() ? BattleLayout.shown : BattleLayout.hidden);
            board.addEffect(effect);
         }

         board.postMessage(
            Strings2.formatMessage(TextCategory.MESSAGES, 15, board.textTable.format(textOffset + 148, this.targetId))
         );
         if (frames != null) {
            // Item 191 raises flagA up to 3, item 390 raises flagB up to 2, and item 446 sets
            // flagC to 1. Any other item only posts the message and pings the screen.
            if (itemId == 191) {
               byte next = (byte)(frames.flagA + 1);
               if (next > 3) {
                  next = 3;
               }

               frames.flagA = next;
            } else if (itemId == 390) {
               byte next = (byte)(frames.flagB + 1);
               if (next > 2) {
                  next = 2;
               }

               frames.flagB = next;
            } else if (itemId == 446) {
               frames.flagC = 1;
            }

            screen.onPing(this.targetId, itemId);
         }
      } else {
         board.postMessage(
            Strings2.formatMessage(TextCategory.MESSAGES, 15, board.textTable.format(textOffset + 150, this.targetId))
         );
         if (frames != null) {
            // Levels 1, 16 and 32 take the other branch, so here level 0 clears flagA, level 2
            // clears flagB and level 4 clears flagC. Each reset pings the screen with the item id
            // that raises that flag.
            if (this.level == 1 || this.level == 0) {
               frames.flagA = 0;
               screen.onPing(this.targetId, (short)191);
            }

            if (this.level == 2 || this.level == 16) {
               frames.flagB = 0;
               screen.onPing(this.targetId, (short)390);
            }

            if (this.level == 4 || this.level == 32) {
               frames.flagC = 0;
               screen.onPing(this.targetId, (short)446);
            }
         }
      }
   }
}
