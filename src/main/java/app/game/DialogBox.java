package app.game;

/**
 * The overlay GameSession2.handleSpecialAction puts in GameClient.overlay when a special action
 * can't be done at once: it holds the action's kind, entity and target, and runs onDispose when it
 * is disposed.
 */
public final class DialogBox implements Releasable {
   public final short kind;
   public final short entityId;
   public final short target;
   public Runnable onDispose;

   public DialogBox(short kind, short entityId, short target) {
      this.kind = kind;
      this.entityId = entityId;
      this.target = target;
   }

   @Override
   public void dispose() {
      Runnable callback = this.onDispose;
      this.onDispose = null;
      if (callback != null) {
         callback.run();
      }
   }
}
