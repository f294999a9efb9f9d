/*
 * Console command with a name chosen by the caller; it ignores its arguments and calls the
 * session's onChatMessage with a null first argument and its fixed target.
 */
package app.game;

public final class OpenMenuCommand extends CommandHandler {
   public final MessageType2 target;

   /**
    * Commands made this way pass false to CommandHandler.
    */
   public OpenMenuCommand(String name, MessageType2 target) {
      super(name, false);
      this.target = target;
   }

   @Override
   public final void execute(String[] args) {
      Game2.session.onChatMessage(null, this.target, false, true);
   }
}
