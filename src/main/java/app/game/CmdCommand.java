/*
 * Joins every argument after the first with single spaces and, if the result is non-empty, sends
 * it prefixed with two slashes; {"cmd","a","b"} sends "//a b".
 */
package app.game;

public final class CmdCommand extends CommandHandler {
   public CmdCommand() {
      super("cmd");
   }

   @Override
   public final void execute(String[] args) {
      String command = "";

      for (int i = 1; i < args.length; ++i) {
         command = TextBuilders.newBuilder(command).append(args[i]).toString();
         if (i != args.length - 1) {
            command = StringUtil.concat(command, " ");
         }
      }

      if (command.length() != 0) {
         Game2.session.sendNormalMessage("//" + command);
      }
   }
}
