package app.game;

/** One animation as loaded: its name and, per node it moves, the node's keyframes (SpriteSet). */
public final class AnimationDef {
    public String name;
    public final ObjectList spriteSets = new ObjectList();
}
