package app.game;

/**
 * Getter and setter pair for one Item2 value.
 */
public interface ValueHolder2
{
    public Item2 getValue();

    public void setValue(Item2 item2);
}
