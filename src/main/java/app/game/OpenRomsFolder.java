/*
 * Asks the game's input handler to open the roms folder, a relative path resolved against the
 * working directory.
 */
package app.game;

import java.io.File;

public final class OpenRomsFolder implements Runnable {
   @Override
   public final void run() {
      Game2.inputHandler.openDirectory(new File("roms/"));
   }
}
