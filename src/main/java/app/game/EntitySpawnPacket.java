/*
 * Reads an entity spawn record whose optional parts are gated by a flags word. apply then
 * refreshes the entity's position info from its resolved tile. It creates one of three actor
 * classes, or updates an existing NpcActor. Finally it applies the frozen state, riding, commanded
 * mode and subtype. read must run before apply.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EntitySpawnPacket extends PacketReader {
    public int entityId;
    /**
     * The -1 defaults remain when flag bit 0x4 or 0x100 is clear.
     */
    public byte entityKind, animState = -1, animFrame = -1;
    public short yaw, health, targetId = -1;
    public byte pitch, headYaw, moveSpeed, onGround, level;
    public EntityInfo stats;
    public boolean named, visible = false, remote = false, sneaking = false, alive = false, riding = false, hasTarget = false;

    public EntitySpawnPacket(CompressedSession session, ByteBuffer data) {
        super(session, data);
    }

    static {
        LoggerFactory.register(EntitySpawnPacket.class);
    }

    @Override
    public final void read() {
        this.entityId = readInt();
        this.entityKind = readByte();
        this.yaw = readShort();
        this.pitch = readByte();
        this.headYaw = readByte();
        this.moveSpeed = readByte();
        this.onGround = readByte();
        byte fileHigh = readByte();
        byte fileLow = readByte();
        byte dir = readByte();
        short frameIndex = readShort();
        short layer = readShort();
        byte h1 = readByte();
        byte h2 = readByte();
        // The low two bits of h2 give the kind and bit 3 the special flag; h2 = 0x0B gives kind 3
        // and special true.
        byte kind = (byte) (h2 & 0x3);
        boolean special = (h2 & 0x8) != 0;
        this.stats = new EntityInfo(fileHigh, fileLow, dir, special, frameIndex, layer, h1, kind);
        // Optional groups consume bytes only when their bit is set: 0x1 health, level and named;
        // 0x4 animation state and frame; 0x100 target id. Their reads must stay in this order.
        short flags = readShort();
        if ((flags & 0x1) != 0) {
            this.health = readShort();
            this.level = readByte();
            this.named = readFlagByte() != 0;
        }
        this.visible = (flags & 0x2) != 0;
        this.remote = (flags & 0x40) != 0;
        if ((flags & 0x4) != 0) {
            this.animState = readByte();
            this.animFrame = readByte();
        }
        this.sneaking = (flags & 0x8) != 0;
        this.alive = (flags & 0x10) != 0;
        this.riding = (flags & 0x20) != 0;
        this.hasTarget = (flags & 0x80) != 0;
        if ((flags & 0x100) != 0) {
            this.targetId = readShort();
        }
    }

    @Override
    public final void apply() {
        // Without a session or world state the packet has no effect.
        if (getSession() == null) {
            return;
        }
        if (getSession().worldState == null) {
            return;
        }
        UnitRegistry reg = getSession().worldState;
        EntityInfo info = this.stats;
        BoardPiece tile = info.resolve();
        if (tile != null) {
            // refresh the position data from the tile the entity is on
            info.groupId = tile.getLayer().idLow;
            info.variant = tile.getLayer().idHigh;
            info.flipped = tile.isSpecial();
            info.offsetX = tile.getColumn();
            info.offsetY = tile.getRow();
            // Tiles on instanced map views keep the rotation sent in the packet.
            if (!(tile.getLayer() instanceof AbstractMapView && ((AbstractMapView) tile.getLayer()).isInstanced)) {
                info.rotation = tile.getKind();
            }
            // cached is reset after the position fields change.
            info.cached = null;
        }
        NpcActor result;
        ActiveEntry existing = reg.units.get(this.entityId);
        // When both visible and remote are set, visible wins and a ThirdTierType is created.
        if (existing == null) {
            if (this.visible) {
                result = new ThirdTierType(this.entityId, this.entityKind, this.yaw, this.pitch, this.headYaw,
                        this.moveSpeed, this.onGround, this.animState, this.animFrame, info,
                        this.health, this.level, this.named, this.sneaking);
            } else if (this.remote) {
                result = new RemoteNpcActor(this.entityId, this.entityKind, this.yaw, this.pitch, this.headYaw,
                        this.moveSpeed, this.onGround, this.animState, this.animFrame, info,
                        this.health, this.level, this.named, this.sneaking);
            } else {
                result = new NpcActor(this.entityId, this.entityKind, this.yaw, this.pitch, this.headYaw,
                        this.moveSpeed, this.onGround, this.animState, this.animFrame, info,
                        this.health, this.level, this.named, this.sneaking);
            }
            reg.units.put(this.entityId, result);
        } else if (existing instanceof NpcActor) {
            existing.info.copyFrom(info);
            result = (NpcActor) existing;
        } else {
            result = null;
        }
        if (result == null) {
            return;
        }
        result.frozen = this.alive;
        NamedEntity playerRef = getSession().worldState.primary;
        // Without a primary unit, riding, commanded mode and subtype are skipped, although frozen
        // has already been set.
        if (playerRef == null) {
            return;
        }
        if (this.riding) {
            playerRef.setOwnerAndSync(result, true);
        }
        if (this.hasTarget) {
            UnitRegistry unitReg = getSession().worldState;
            int eid = this.entityId;
            Mode commandedMode = Mode.COMMANDED;
            // Commanded mode goes to the unit and, if present, to its overlay chunk entry.
            ActiveEntry foundUnit = unitReg.findUnit(eid);
            if (foundUnit != null) {
                foundUnit.setMode(commandedMode);
                ChunkEntry chunkResult = (ChunkEntry) Game2.unitOverlays.chunks.get(eid);
                if (chunkResult != null) {
                    chunkResult.updateMode(commandedMode);
                }
            }
        }
        // Only a positive target id sets the subtype; the default -1 and 0 skip it.
        if (this.targetId > 0) {
            result.setSubtype((byte) 0, this.targetId);
        }
    }
}
