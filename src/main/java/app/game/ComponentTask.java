package app.game;

/**
 * A widget its owner panel shows while a task runs; RemoveComponentTask takes it off and ends the owner's
 * update.
 */
public class ComponentTask extends Widget {
   public final Panel owner;

   public ComponentTask(Panel owner) {
      this.owner = owner;
   }
}
