/*
 * Console command "mapdebug" that appends a new game context window after the existing windows,
 * sizes it to 600 by 400 and opens it.
 */
package app.game;

public final class MapDebugCommand extends CommandHandler {
   public MapDebugCommand() {
      super("mapdebug");
   }

   @Override
   public final void execute(String[] args) {
      GameContext context = new GameContext();
      Console windows = Console.windows;
      windows.insert(context, windows.size());
      context.setSize(600, 400);
      context.open();
   }
}
