package app.game;

/**
 * Reusable holder for a head/tail pair, an entry set and two counters.
 * {@link #reset()} clears the references.
 */
public final class PlaybackState implements Resettable
{
    public PacketFilter entries;
    public Node3 head;
    public Node3 tail;
    public int size;
    public int capacity;

    /**
     * Only the three references are cleared; size and capacity keep their values.
     */
    @Override
    public final void reset()
    {
        this.head = null;
        this.entries = null;
        this.tail = null;
    }
}
