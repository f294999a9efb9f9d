/*
 * Plain data holder for a label, a score and two points.
 */
package app.game;

public final class ItemRecord5 {
   public String label;
   public int score;
   public Vec2 leftNode;
   public Vec2 rightNode;
}
