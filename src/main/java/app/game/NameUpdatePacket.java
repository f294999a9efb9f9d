/*
 * Applies a renamed player id to three independent places. These are the world player's name, the
 * label of the guild's queue entry and the label of the item collection's node. A place whose
 * lookup finds nothing is skipped, and the others are still updated.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NameUpdatePacket extends PacketReader {

    public int id;

    public String name;

    public NameUpdatePacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.id = this.readInt();
        this.name = this.readString();
    }

    @Override
    public final void apply() {
        NamedEntity player = this.getSession().worldState.findPlayer(this.id);
        if(player != null) {
            player.name = this.name;
        }

        PlayerGuild slotManager = this.getSession().session;
        if(slotManager != null) {
            int slotId = this.id;
            QueueEntry entry;
            // This lookup is guarded by the map's own monitor, but the label write below happens
            // outside it.
            synchronized(slotManager.lock) {
                entry = (QueueEntry)slotManager.lock.get(slotId);
            }

            if(entry != null) {
                entry.listNode.label = this.name;
                // pending is raised only when a queue entry was actually relabelled.
                slotManager.pending = true;
            }
        }

        ItemCollection collection = this.getSession().items;
        int itemId = this.id;
        // Unlike the guild map, this lookup takes no lock.
        NodeHolder holder = (NodeHolder)collection.items.get(itemId);
        if(holder != null) {
            holder.node.label = this.name;
        }

    }
}
