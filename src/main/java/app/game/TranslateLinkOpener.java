package app.game;

/**
 * The settings screen's translate link (text 1324): opens the translation page in the browser.
 */
public final class TranslateLinkOpener implements Runnable {
   @Override
   public final void run() {
      // The address is not in the tree; it follows the tree's other pages (*.example).
      GameContext2.timer.openUrl("https://translate.example");
   }
}
