package app.game;

/**
 * Getter and setter pair for one SortedItem value.
 */
public interface SortedItemHolder
{
    public SortedItem getValue();

    public void setValue(SortedItem item2);
}
