/*
 * Plain data holder: kind code, size, depth and ResultRecord items.
 */
package app.game;

public final class FrameData {
  public short kind;
  public int size;
  public int depth;
  public ResultRecord[] items;
}
