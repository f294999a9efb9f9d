/*
 * Runnable that queues a connect-window task on the HUD with player id -1 and fixed player and
 * guild names.
 */
package app.game;

public final class DebugPlayerRunnable implements Runnable {
   @Override
   public final void run() {
      HudManager hud = HudManager.instance;
      byte playerId = -1;
      String playerName = "DebugPlayer";
      String guildName = "DebugGuild";
      GameContext2.loader.submit(new ConnectWindowOpenTask(hud, playerId, playerName, guildName));
   }
}
