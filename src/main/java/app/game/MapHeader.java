/*
 * Holds a map's size, pitch, offsets and two optional int row tables, and clones so that the copy
 * gets its own row arrays.
 */
package app.game;

import java.util.Arrays;

/**
 * Holds dimensions, offsets and optional row arrays; {@link #clone()}
 * deep-copies the row arrays.
 */
public abstract class MapHeader implements Cloneable
{
    public short width;

    public short height;

    public short pitch;

    public int[][] pixelRows = null;

    public int[][] alphaRows = null;

    public short offsetX = 0;

    public short offsetY = 0;

    @Override
    public final Object clone()
    {
        MapHeader copy;
        try
        {
            // super.clone copies fields shallowly, so both tables still point at this object's
            // arrays until they are replaced below.
            copy = (MapHeader) super.clone();
            final int[][] px = copy.pixelRows;
            int[][] aPx = px;
            if (px != null)
            {
                // Each row is copied at its own length, so ragged rows keep their sizes; a null
                // table stays null.
                aPx = new int[aPx.length][];
                for (int r = 0; r < px.length; ++r) {
                    final int[] row = px[r];
                    aPx[r] = Arrays.copyOf(row, row.length);
                }
            }
            copy.pixelRows = aPx;
            final int[][] al = copy.alphaRows;
            int[][] aAl = al;
            if (al != null)
            {
                aAl = new int[aAl.length][];
                for (int r = 0; r < al.length; ++r) {
                    final int[] row = al[r];
                    aAl[r] = Arrays.copyOf(row, row.length);
                }
            }
            copy.alphaRows = aAl;
        }
        catch (CloneNotSupportedException e)
        {
            // Only reached if super.clone refuses, in which case clone returns null.
            copy = null;
        }
        return copy;
    }
}
