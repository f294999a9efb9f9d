/*
 * Plain holder for a GridAnchor array and an int count, without behaviour.
 */
package app.game;

public final class RenderBatch {
   public GridAnchor[] items;
   public int count;
}
