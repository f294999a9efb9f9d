package app.game;

/**
 * The rules of a tile that holds a kind 1 block actor (BlockLayout); accepting its panel
 * (FlagResetter) turns it off.
 */
public final class SceneNode2 extends Command {
   public final Actor actor;
   public boolean enabled = true;

   public SceneNode2(Actor actor) {
      this.actor = actor;
   }
}
