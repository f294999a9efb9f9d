/*
 * Base for draw commands that report an op code, a layer count and a shape, and render one indexed
 * piece into a rectangle.
 */
package app.game;

public abstract class DrawCommand {
   public int stateFlags;

   public abstract int opCode();

   public abstract int layerCount();

   public abstract Transition getShape();

   public abstract void render(int index, Transition shape, int x, int y, int width, int height, SpriteFrame frame, TileRule rule);
}
