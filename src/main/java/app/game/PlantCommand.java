package app.game;

import java.nio.ByteBuffer;

public final class PlantCommand extends PacketReader {
    public ItemSource targetKey;
    public int slot;

    public PlantCommand(CompressedSession compressedSession, ByteBuffer buffer) {
        super(compressedSession, buffer);
    }

    /**
     * Key first, then the varint slot. This must match the wire order.
     */
    @Override
    public final void read() {
        targetKey = ItemSource.fromId(this.readByte());
        slot = readVarInt();
    }

    @Override
    public final void apply() {
        ObjectRegistry objectRegistry;

        // An unknown target is ignored. The HUD is told of the change only after a removal.
        if ((objectRegistry = this.inventory().getWindow(targetKey)) == null) {
            return;
        }
        objectRegistry.remove(slot);
        this.inventory().onDisconnect();
    }
}
