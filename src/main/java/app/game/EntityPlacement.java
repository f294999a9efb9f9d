/*
 * Reads an entity placement packet and applies it by creating a tile for the unit and writing the
 * tile's position and scale into one of the unit's hitbox parameters.
 */
package app.game;

import java.nio.ByteBuffer;

final public class EntityPlacement extends PacketReader {
    public short posX;
    public short posY;
    public byte typeId;
    public byte variant;
    public byte level;
    public byte slot;
    public byte index;

    public EntityPlacement(CompressedSession compressedSession, ByteBuffer byteBuffer) {
        super(compressedSession, byteBuffer);
    }

    @Override
    public final void read() {
        // Wire order: type, variant and level bytes, the two position shorts, then the slot and
        // index bytes.
        this.typeId = this.readByte();
        this.variant = this.readByte();
        this.level = this.readByte();
        this.posX = this.readShort();
        this.posY = this.readShort();
        this.slot = this.readByte();
        this.index = this.readByte();
    }

    @Override
    public final void apply() {
        MapEntity entity;
        // Any lookup returning null ends apply silently; the hitbox is written only when tile
        // creation succeeds.
        if ((entity = Game2.unitRegistry.getBufferAt(this.typeId, this.variant, this.level)) != null) {
            CollisionLayer layer;
            if ((layer = entity.getMenu()) != null) {
                BaseParam hitbox;
                if ((hitbox = layer.getHitboxAt((short) this.index)) != null) {
                    BoardPiece piece;
                    if ((piece = entity.createTile(this.posX, this.posY, this.slot)) != null) {
                        hitbox.setBaseValue(this.posX);
                        hitbox.setAltValue(this.posY);
                        hitbox.setScaledValue(piece.getScale());
                    }
                }
            }
        }
    }
}
