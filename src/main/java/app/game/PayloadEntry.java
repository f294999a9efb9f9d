/*
 * A typed payload that holds either a string array or an int array: each constructor sets one and
 * leaves the other null, and index starts at 0.
 */
package app.game;

public final class PayloadEntry
{

    public byte type;
    public int index = 0;
    public final String[] strings;
    public final int[] ints;

    public PayloadEntry(byte type, String[] strings)
    {
        this.type  = type;
        this.strings = strings;
        ints = null;
    }

    public PayloadEntry(byte type, int[] ints)
    {
        this.type  = type;
        this.strings = null;
        this.ints = ints;
    }

}
