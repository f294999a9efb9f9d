/*
 * A command that carries one actor and an enabled flag, on by default.
 */
package app.game;

public final class SceneNode2 extends Command {
   public final Actor actor;
   public boolean enabled = true;

   public SceneNode2(Actor actor) {
      this.actor = actor;
   }
}
