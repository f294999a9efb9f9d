/*
 * Mutable pair of ints stored as width and height.
 */
package app.game;

public final class Point2
{

    public int width;
    public int height;

    public Point2(int i, int j)
    {
        width = i;
        height = j;
    }
}
