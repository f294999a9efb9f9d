/*
 * Decodes a packet that carries three selector bytes and a short key, and then updates a tile map.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BlockDataPacket extends PacketReader {
    public byte kind;
    public byte slot;
    public byte index;
    public short key;

    public BlockDataPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        // The fields are read in wire order: kind, slot and index as bytes, then key as a short.
        kind = readByte();
        slot = readByte();
        index = readByte();
        key = readShort();
    }

    @Override
    public final void apply() {
        MapEntity entity;
        if ((entity = Game2.unitRegistry.getBufferAt(this.kind, slot, index)) == null) {
            return;
        }
        // Only TileMap entities with kind 0 or 1 are handled, because kind also indexes the layers
        // array. An unknown entity or an unknown key ends the method without a change.
        if (entity instanceof TileMap && (this.kind == 0 || this.kind == 1)) {
            TileMapData tileData;
            if ((tileData = (TileMapData) TileMap3.INSTANCE.layers[this.kind].vertexBuffers.get(this.key)) == null) {
                return;
            }
            ((TileMap) entity).loadTiles(tileData.cells);
        }
    }

}
