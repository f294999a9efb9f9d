package app.game;

/**
 * One row of the admin player window's item list, as the class-info reply (ClassInfoReader, kind
 * 1) carries it: the item id, its label, its flags and its text.
 */
public final class ItemRecord2 {
    public int itemId;
    public String label;
    public int flags;
    public String text;
}
