/*
 * Packet that carries an entity id and a Slot state and pushes that state into each session-side
 * holder known for the id. read decodes the two values from the buffer, and apply uses them, so
 * read must run first. apply checks three lookups independently, and each is skipped when its
 * container is null or holds no entry for the id.
 */
package app.game;

import java.nio.ByteBuffer;

public final class UpdateMessage extends PacketReader {

    public int entityId;
    public Slot state;

    public UpdateMessage(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        // The id is read before the slot; reading them in the other order would misread the
        // buffer.
        this.entityId = this.readInt();
        this.state = this.readSlot();
        return;
    }

    @Override
    public final void apply() {
        NodeHolder item;
        if (this.getSession().items != null
                && (item = (NodeHolder) this.getSession().items.items.get(this.entityId)) != null) {
            item.copyFrom(this.state);
        }

        QueueEntry entry;
        if (this.getSession().session != null) {
            Cache2 lock;
            // The lookup runs while holding the cache's own monitor, but copyFrom is called after
            // the lock is released.
            synchronized (lock = this.getSession().session.lock) {
                entry = (QueueEntry) this.getSession().session.lock.get(this.entityId);
            }

            if (entry != null) {
                entry.copyFrom(this.state);
            }
        }

        EquipmentEntry eqEntry;
        if (this.getSession().connectionState != null
                && (eqEntry = (EquipmentEntry) this.getSession().connectionState.queue
                        .get(this.entityId)) != null) {
            // A fresh entry takes the Slot object itself as its template. An existing template
            // keeps its identity and only has these four fields overwritten, so code holding that
            // template sees the update.
            if (eqEntry.template == null) {
                eqEntry.template = this.state;
            } else {
                eqEntry.template.label = this.state.label;
                eqEntry.template.size = this.state.size;
                eqEntry.template.slots = this.state.slots;
                eqEntry.template.buffer = this.state.buffer;
            }
        }

        return;
    }
}
