package app.game;

/** What a button acts for: the action code its request sends (SendMessageTask2). */
public class ActionSource {
   public final short actionId;

   public ActionSource(short actionId) {
      this.actionId = actionId;
   }
}
