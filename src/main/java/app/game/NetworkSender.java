/*
 * When an index is chosen, queues a SetPositionPacket carrying the item id, the owner's slot and
 * that index.
 */
package app.game;

public final class NetworkSender implements Listener2 {
    public final ItemUseHandler owner;
    public final SortedItem context;

    public NetworkSender(ItemUseHandler o, SortedItem i) {
        this.owner = o;
        this.context = i;
    }

    @Override
    public final void onIndex(int index) {
        GameSession2 session = Game2.session;
        short slot = this.owner.slotIndex;
        int itemId = this.context.info.itemId;
        // Nothing is sent when the session has no outbox.
        if (session.outbox != null) {
            // The short cast keeps only the low 16 bits of index.
            session.outbox.enqueue(new SetPositionPacket(itemId, slot, (short) index));
        }
    }

    @Override
    public final void run() {
    }
}
