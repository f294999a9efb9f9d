/*
 * A never-expiring state with priority 17. For mode ordinal 0 it stays active while the battle HUD
 * root is absent or hidden, and on dispose it resets that HUD and switches it to its default
 * scene. For any other mode it is always active and dispose does nothing.
 */
package app.game;

public final class StartBattleState extends ExpiringResource {
   public int mode;

   public StartBattleState(int mode) {
      this.mode = mode;
   }

   @Override
   public boolean isActive() {
      return RegionTable.ordinal(this.mode) != 0
         ? true
         : !(Game2.gameClient.battleScreen.hud.root != null && Game2.gameClient.battleScreen.hud.root.visible);
   }

   @Override
   public boolean isExpired() {
      return false;
   }

   @Override
   public void dispose() {
      if (RegionTable.ordinal(this.mode) == 0) {
         Board board = Game2.gameClient.battleScreen.hud;
         board.writeMessage("");
         board.clearState();
         board.ready = true;
         board.refresh();
         // On mobile or headless runs, a fullscreen overlay wrapping the root is added in the
         // board's own layer.
         if (Game2.isMobileOrHeadless()) {
            board.prepare();
            board.overlay = new FullscreenContainer(board.root);
            board.addChild(board.overlay, board.getLayerId());
            // re-adding moves the foreground back on top of the new overlay
            board.removeChild(board.foreground);
            board.addChild(board.foreground, board.getLayerId());
         }

         // The root is re-enabled before switching scenes, so the default scene opens with input
         // on.
         board.root.setEnabled(true);
         board.switchTo(board.defaultScene, 3);
      }
   }

   @Override
   public int getPriority() {
      return 17;
   }
}
