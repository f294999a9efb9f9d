/*
 * Plain holder pairing a version number with an array of ShortTriple entries.
 */
package app.game;

public final class ItemArray2
{

    public short version;
    public ShortTriple entries[];
}
