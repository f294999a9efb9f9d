package app.game;

/** The player's choice to use an item in battle: from which position, on which slot and target. */
public final class ItemEvent {
    public final EventType kind = EventType.SELECT;
    public final GridPos pos;
    public final SortedItem item;
    public final int slotIndex;
    public final byte targetId;

    public ItemEvent(GridPos pos, SortedItem item, int slotIndex, byte targetId) {
        this.pos = pos;
        this.item = item;
        this.slotIndex = slotIndex;
        this.targetId = targetId;
    }
}
