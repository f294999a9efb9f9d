package app.game;

/**
 * The settings screen's home row (text 1380): opens the app's own folder, as OpenRomsFolder opens
 * the ROM folder.
 */
public final class ShowHomeTask implements Runnable {
   @Override
   public final void run() {
      // Which folder "home" means is not in the tree: the app's data folder.
      Game2.inputHandler.openDirectory(AppPaths.dataDir);
   }
}
