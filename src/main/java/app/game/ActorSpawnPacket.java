/*
 * Decodes an actor movement update from a packet buffer and hands it to that actor's renderer.
 * read() uses the low four opcode bits to decide which fields are present and how wide they are.
 * apply() runs afterwards: it looks the entity up in the world state, fills fields that were not
 * sent from the entity's current info, and queues a MoveCommand. Nothing happens in apply() if the
 * entity is unknown.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ActorSpawnPacket extends PacketReader {
    public byte actionCode;
    public byte baseX;
    public byte baseY;
    public byte baseZ;
    public int entityId;
    public byte flags;
    public short offsetX;
    public short offsetY;

    public ActorSpawnPacket(CompressedSession compressedSession, ByteBuffer byteBuffer) {
        super(compressedSession, byteBuffer);
    }

    @Override // app.game.PacketReader
    public final void read() {
        // Opcodes below 224 are treated as 239, whose low four bits are all set, so every optional
        // field is read. For example, 229 has bits 1 and 4 set: it reads baseX and two shorts, but
        // skips baseY/baseZ and leaves actionCode at 0.
        int i = this.opcode;
        if (i < 224) {
            i = 239;
            this.opcode = 239;
        }
        this.entityId = readInt();
        if ((i & 1) != 0) {
            this.baseX = readByte();
        }
        if ((i & 2) != 0) {
            this.baseY = readByte();
            this.baseZ = readByte();
        }
        if ((i & 4) != 0) {
            this.offsetX = readShort();
            this.offsetY = readShort();
        } else {
            // Without bit 4 the offsets arrive as single signed bytes and are widened to short.
            this.offsetX = readByte();
            this.offsetY = readByte();
        }
        if ((i & 8) != 0) {
            this.actionCode = readByte();
        } else {
            this.actionCode = (byte) 0;
        }
        this.flags = readByte();
    }

    @Override // app.game.PacketReader
    public final void apply() {
        ActiveEntry entry = game().worldState.findUnit(this.entityId);
        if (entry == null) {
            return;
        }
        // The low two flag bits and bit 8 are split into the EntityInfo, while the whole flags
        // byte also travels with the MoveCommand.
        byte b = this.flags;
        byte b2 = b;
        byte b3 = (byte) (b & 3);
        boolean z = (b & 8) != 0;
        int i = this.opcode;
        // fields that were not sent keep the entity's current values
        if ((i & 1) == 0) {
            this.baseX = entry.info.typeId;
        }
        if ((i & 2) == 0) {
            EntityInfo entityInfo = entry.info;
            this.baseY = entityInfo.groupId;
            this.baseZ = entityInfo.variant;
        }
        EntityInfo entityInfo2 = new EntityInfo(this.baseX, this.baseY, this.baseZ, z, this.offsetX, this.offsetY, this.actionCode, b3);
        Renderer2 renderer2 = entry.renderer;
        // The add is done under the list's own monitor, so it cannot interleave with other code
        // that locks pendingEvents.
        synchronized (renderer2.pendingEvents) {
            renderer2.pendingEvents.add(new MoveCommand(entityInfo2, b2));
        }
    }
}
