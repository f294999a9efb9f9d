/*
 * Handles /dnd by updating the do-not-disturb flag and reason in ConfigStore and sending both
 * through the session outbox.
 */
package app.game;

public final class DndCommand extends CommandHandler {
   
   public DndCommand() {
      super("/dnd");
   }
   
   @Override
   public final void execute(String[] args) {
      // Extra words always enable the mode and become the reason, joined by single spaces, so /dnd
      // away now gives "away now". A bare /dnd toggles, and turning the mode off clears the
      // reason.
      boolean enable = (args.length > 1) ? true : !ConfigStore.dndActive;
      String reason = "";
      if (enable && args.length > 1) {
         StringBuilder sb = new StringBuilder();
         for (int i = 1; i < args.length; i++) {
            if (sb.length() > 0) { sb.append(" "); }
            sb.append(args[i]);
         }
         reason = sb.toString().trim();
      }
      if (enable) {
         ConfigStore.dndActive = true;
         ConfigStore.dndReason = reason;
      } else {
         ConfigStore.dndActive = false;
         ConfigStore.dndReason = "";
      }
      ConfigStore.configDirty = true;
      Game2.session.outbox.send(new OptionalStringPacket(ConfigStore.dndReason, ConfigStore.dndActive));
   }
}
