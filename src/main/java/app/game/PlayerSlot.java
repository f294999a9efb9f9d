/*
 * Holds the two-sided state of one trade slot: counters, tile rows, queues, and ready and
 * confirmed flags, each indexed by side 0 or 1. kind selects this slot's own side and getOpposite
 * selects the other one. This lets getCurrentQueue and getOtherQueue read the two queues from this
 * slot's point of view.
 */
package app.game;

public final class PlayerSlot
{
    public final int[] counters;
    /**
     * Two rows of six tiles, one row per side.
     */
    public final TileInfo[][] tiles;
    /**
     * Points to the same array as tiles, so a write through either one is seen by both.
     */
    public final TileInfo[][] slotGroups;
    /**
     * Both entries are filled in the constructor, so neither queue is null.
     */
    public final TradeMode[] queues;
    public final byte kind;
    public final String name;
    public final boolean visible;
    public final boolean active;
    public final boolean[] ready;
    public final boolean[] confirmed;
    public boolean finished;
    /** Set when a cell of tiles arrives (TradeTilePacket). */
    public boolean changed;
    /** The entry each side picked last (SlotUpdater). */
    public final int[] values = new int[2];

    public PlayerSlot( final byte kind, final String name, final boolean visible, final boolean active )
    {
        super();
        counters = new int[2];
        tiles = new TileInfo[2][6];
        slotGroups = tiles;
        queues = new TradeMode[2];
        ready = new boolean[] {
            false,
            false
        };
        confirmed = new boolean[] {
            false,
            false
        };
        finished = false;
        this.kind = kind;
        this.name = name;
        this.visible = visible;
        this.active = active;
        queues[0] = new TradeMode();
        queues[1] = new TradeMode();
    }

    public final byte getKind()
    {
        return kind;
    }

    public final byte getOpposite()
    {
        // Kind 0 gives 1 and any other kind gives 0. Kind must be 0 or 1 for getCurrentQueue to
        // stay within the two queues.
        return (byte)( ( kind == 0 ) ? 1 : 0 );
    }

    public final String getName()
    {
        return name;
    }

    public final TradeMode getQueue( final int n )
    {
        // n must be 0 or 1, the length of queues.
        return queues[ n ];
    }

    public final TradeMode getCurrentQueue()
    {
        return queues[ kind ];
    }

    public final TradeMode getOtherQueue()
    {
        return queues[ getOpposite() ];
    }

    public final boolean isActive()
    {
        return active;
    }

    public final boolean isVisible()
    {
        return visible;
    }
}
