package app.game;

/**
 * Getter and setter pair for one SortedItem value.
 */
public interface ValueHolder2
{
    public SortedItem getValue();

    public void setValue(SortedItem item2);
}
