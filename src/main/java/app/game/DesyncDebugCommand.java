/*
 * Console command "desyncdebug" that flips BattleLayout.desyncDebug on each run, ignores its
 * arguments and logs the new value in green.
 */
package app.game;

public final class DesyncDebugCommand extends CommandHandler {
   public DesyncDebugCommand() {
      super("desyncdebug");
   }

   @Override
   public final void execute(String[] args) {
      BattleLayout.desyncDebug = !BattleLayout.desyncDebug;
      ConsoleLog.logger.log(TextBuilders.newBuilder("battle desync debugs ").append(BattleLayout.desyncDebug).toString(), "green");
   }
}
