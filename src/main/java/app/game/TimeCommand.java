/*
 * The /time command sends a game notification with RegionState's current hour and minute, and the
 * day period's string found through CodeLookup.
 */
package app.game;

public final class TimeCommand extends CommandHandler {
   public TimeCommand() {
      super("/time", false);
   }

   @Override
   public final void execute(String[] args) {
      RegionState instance = RegionState.instance;
      Game2.session.sendSystemMessage(TextBuilders.newBuilder("Current Time: ").append(instance.currentHour()).append(":").append(instance.currentMinute()).append(". (").append(Strings2.get(CodeLookup.resolveCode(instance.dayPeriod))).append(")").toString(), MessageType2.GAME_NOTIFICATIONS);
   }
}
