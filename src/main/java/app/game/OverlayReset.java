/*
 * Numeric spinner whose setValue stores its resulting value in KeyBindings.masterVolume, then
 * redoes layout on each of the board, HUD, battle screen and leaderboard that currently exists.
 */
package app.game;

public final class OverlayReset extends NumericSpinner {
   public OverlayReset(BoundedIntSetting windowSettings) {
      super(windowSettings);
   }

   @Override
   public final void setValue(int windowSize) {
      super.setValue(windowSize);
      // Reads super.value rather than windowSize, so the stored value is whatever the superclass
      // kept.
      KeyBindings.masterVolume = super.value;
      Board activity = Console.instance.board;
      if (activity != null) {
         activity.relayout();
      }

      HudManager petActivity = Console.instance.hud;
      if (petActivity != null) {
         petActivity.relayout();
      }

      BattleScreen battleActivity = Game2.gameClient.battleScreen;
      if (battleActivity != null) {
         battleActivity.createWidgets();
      }

      Leaderboard bestiaryActivity = Game2.gameClient.leaderboard;
      if (bestiaryActivity != null) {
         bestiaryActivity.refresh();
      }

   }
}
