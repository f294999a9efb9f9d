/*
 * Resets every stat stage of a target that has not been defeated. Before the reset it posts a
 * message that names the target, and after it refreshes the target's HUD entry when a battle
 * screen exists.
 */
package app.game;

public final class ClearTargetEffect extends Tile implements EntitySpawnCallback {
   @Override
   public final byte getKind() {
      return 126;
   }

   @Override
   public final void spawnEntity(Context4 user, Context4 target, boolean firstFlag, boolean secondFlag, short itemId, boolean thirdFlag, Board board, Combatant combatant) {
      // A null or defeated target gets no message and no reset.
      if (target != null && !target.state.isDefeated()) {
         TextCategory category = TextCategory.MESSAGES;
         int textIndex = board.textTable.findIndex(195, target);
         board.postMessage(Strings2.formatIndexedMessage(category, 14, textIndex, new String[]{target.getDisplayName()}));
         BattleScreen screen = Game2.gameClient.battleScreen;

         for(int i = 0; i < target.statStages.length; ++i) {
            target.statStages[i] = 0;
         }

         // With no battle screen open, the stages are still cleared; only the HUD refresh is
         // skipped.
         if (screen != null) {
            screen.hud.find(target).refresh();
         }
      }
   }
}
