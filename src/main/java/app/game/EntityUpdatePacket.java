/*
 * Packet carrying a mode, target id and value; apply updates each registered map view whose
 * current tile category equals the target id and flags it as a battle map.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class EntityUpdatePacket extends PacketReader {
    public byte mode;
    public short targetId;

    public short value;
    public short extraValue;

    public EntityUpdatePacket(final CompressedSession session, final ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        // Wire order is one byte mode, short target id, short value, then a fourth short only when
        // mode is 0.
        this.mode = this.readByte();
        this.targetId = this.readShort();
        this.value = this.readShort();
        if (this.mode == 0) {
            this.extraValue = this.readShort();
        }
    }

    @Override
    public final void apply() {
        Cache2 entities = Game2.unitRegistry.buffers;
        // Fails with NullPointerException here if the registry has no buffers, before iteration
        // starts.
        entities.getClass();
        Iterator iterator = new ChunkIterable(entities).iterator();

        while (iterator.hasNext()) {
            MapEntity entity = (MapEntity) iterator.next();
            if ((entity instanceof AbstractMapView) && ((AbstractMapView) entity).currentTile.category == this.targetId) {
                // Mode 1 sets the map id; every other mode stores value under extraValue in the
                // listener.
                if (this.mode == 1) {
                    ((AbstractMapView) entity).mapId = this.value;
                    ((AbstractMapView) entity).isBattleMap = true;
                }
                else {
                    ((AbstractMapView) entity).listener.put(this.extraValue, this.value);
                    ((AbstractMapView) entity).isBattleMap = true;
                }
            }
        }
    }
}
