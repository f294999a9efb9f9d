/*
 * Tile callback with kind 125. When triggered it shows a fixed message and, during a battle, sets
 * every stat stage of each present, active unit on every team back to zero, refreshing that unit's
 * HUD panel when a battle screen exists.
 */
package app.game;

public final class ResetCachesHandler extends Tile implements EntitySpawnCallback {
   @Override
   public final byte getKind() {
      return 125;
   }

   @Override
   public final void spawnEntity(Context4 attacker, Context4 defender, boolean primary, boolean secondary, short code, boolean extra, Board board, Combatant combatant) {
      board.showMessage(Strings2.lookup(TextCategory.MESSAGES, 15, 101));
      if(Game2.battle != null) {
         // The screen may be null. Stages are still reset then, only the panel refresh is skipped.
         BattleScreen screen = Game2.gameClient.battleScreen;

         for(byte team = 0; team < Game2.battle.teamCount(); ++team) {
            Context4[] units;
            int count = (units = Game2.battle.slotGrid[team]).length;

            for(int i = 0; i < count; ++i) {
               Context4 unit = units[i];
               // Empty slots and inactive units keep their stat stages. For example, a unit with
               // stages {2, -1, 0} ends with {0, 0, 0} and its panel is refreshed.
               if(unit != null && !unit.state.isInactive()) {
                  byte[] stages = unit.statStages;

                  for(int stage = 0; stage < stages.length; ++stage) {
                     stages[stage] = 0;
                  }

                  if(screen != null) {
                     screen.hud.panelFor(unit).refresh();
                  }
               }
            }
         }
      }

   }
}
