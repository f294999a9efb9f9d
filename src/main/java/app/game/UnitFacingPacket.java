/*
 * Packet that reads an entity id and a direction byte and, if the registry has a living unit with
 * that id, sets its facing.
 */
package app.game;

import java.nio.ByteBuffer;

public final class UnitFacingPacket extends PacketReader {
    public int entityId;
    public byte value;

    public UnitFacingPacket(final CompressedSession connection, final ByteBuffer data) {
        super(connection, data);
    }

    @Override
    public final void read() {
        this.entityId = readInt();
        this.value = readByte();
    }

    @Override
    public final void apply() {
        final UnitRegistry sm = Game2.unitRegistry;
        final int entityId = this.entityId;
        final byte direction = this.value;
        final ActiveEntry entity = sm.units.get(entityId);
        // An unknown id or a dead unit is ignored without error.
        if (entity == null || !entity.isAlive()) {
            return;
        }
        ((NpcActor) entity).setFacing(direction);
    }
}
