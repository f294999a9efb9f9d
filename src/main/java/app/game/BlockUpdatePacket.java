/*
 * Reads a block update holding world id, chunk coordinates, block coordinates and block data, then
 * applies it. The map buffer for the chunk is looked up and a tile is created at blockX, blockY.
 * The data byte and blockZ are fed to that tile. Tile effects are then refreshed on the primary
 * unit and on nearby units whose position info matches the tile's column, row and layer ids.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class BlockUpdatePacket extends PacketReader {
    public byte worldId, chunkX, chunkZ;
    public short blockX, blockY, blockZ, blockData;

    public BlockUpdatePacket(CompressedSession session, ByteBuffer data) {
        super(session, data);
    }

    @Override
    public final void read() {
        this.worldId = readByte();
        this.chunkX = readByte();
        this.chunkZ = readByte();
        this.blockX = readShort();
        this.blockY = readShort();
        this.blockZ = readShort();
        this.blockData = readShort();
    }

    @Override
    public final void apply() {
        // If the chunk has no map buffer or no tile can be created, the update is dropped without
        // error.
        MapEntity map = Game2.unitRegistry.getBufferAt(this.worldId, this.chunkX, this.chunkZ);
        if (map == null) {
            return;
        }
        BoardPiece block = map.createTile(this.blockX, this.blockY, 0);
        if (block == null) {
            return;
        }
        // blockData is narrowed to a byte, so only its low 8 bits reach the tile.
        block.applyEvent((byte) this.blockData, this.blockZ);
        ActiveEntry primary = Game2.unitRegistry.primary;
        if (primary != null && primary.info.offsetX == block.getColumn() && primary.info.offsetY == block.getRow() && primary.info.groupId == block.getLayer().idLow && primary.info.variant == block.getLayer().idHigh) {
            primary.renderer.updateTileEffects(block);
        }
        // Units within 10000 get the same column, row and layer id match as the primary unit
        // before their effects refresh.
        for (ActiveEntry unit : Game2.unitRegistry.findUnitsWithin(10000)) {
            ActiveEntry e = (NamedEntity) unit;
            if (e == null || e.info.offsetX != block.getColumn() || e.info.offsetY != block.getRow() || e.info.groupId != block.getLayer().idLow || e.info.variant != block.getLayer().idHigh) continue;
            e.renderer.updateTileEffects(block);
        }
    }
}
