/*
 * Decodes one packet into an EquipmentEntry and applies it. read() takes an int id, a slot and a
 * byte-counted list of int/short pairs. apply() files the entry under its typeId in the connection
 * state's queue, adds it to the HUD ribbon and closes windows, so read() must run first.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Reads one {@code EquipmentEntry} record and registers it with the client.
 */
public final class SceneDataReader extends PacketReader {

    public EquipmentEntry scene;

    public SceneDataReader(final CompressedSession codecPipeline, final ByteBuffer payload) {
        super(codecPipeline, payload);
    }

    @Override
    public final void read() {
        int cacheNum = this.readInt();
        Slot slot = this.readSlot();
        IndexedValue[] items = new IndexedValue[this.readByte()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new IndexedValue(this.readInt(), this.readShort());
        }

        this.scene = new EquipmentEntry(cacheNum, slot, items);
    }

    @Override
    public final void apply() {
        // Without a connection state the decoded entry is dropped.
        if (this.getHandler().connectionState != null) {
            Controller4 handler = (Controller4) this.getHandler();
            handler.connectionState.queue.put(this.scene.typeId, this.scene);
            handler.session.hud.ribbon.addLinkStatus(this.scene);
            this.getHandler().closeWindows();
        }
    }
}
