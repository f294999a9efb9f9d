package app.game;

/**
 * A layer that groups other layers; they are drawn in order when it is visible.
 */
public class ChildContainer extends TransformNode {
    public final ItemList children = new ItemList();
}
