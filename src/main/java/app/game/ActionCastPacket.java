/*
 * Decodes a cast action for one target and plays it on that target's appearance part. read() fills
 * the four fields in wire order: target id, unsigned slot byte, level and an active byte. apply()
 * then looks up the target and derives a volume from the sound manager. It triggers the part only
 * when the entity still shows that level in that slot.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ActionCastPacket extends PacketReader {

    public int targetId;
    public BodySlot slot;
    public short level;
    public boolean active;

    public ActionCastPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.targetId = this.readInt();
        this.slot = BodySlot.fromId(this.readUnsignedByte());
        this.level = this.readShort();
        boolean isActive;
        // Only a byte equal to 1 counts as active, so 0, 2 or -1 all give false.
        if(this.readByte() != 1) {
            isActive = false;
        } else {
            isActive = true;
        }

        this.active = isActive;
    }

    @Override
    public final void apply() {
        ActiveEntry unit = this.getSession().worldState.findUnit(this.targetId);
        if(unit != null && unit instanceof NamedEntity) {
            // With no sound player the part is not triggered at all, not even silently.
            if(Game2.soundPlayer == null) {
                return;
            }

            NamedEntity entity = (NamedEntity)unit;
            // A mismatch means the entity's part no longer matches the packet, and the packet is
            // ignored.
            if(entity.appearance.getPartId(this.slot) == this.level) {
                if(Game2.battle != null) {
                    // Always silent while Game2.battle is set.
                    this.active = false;
                }

                float volume;
                if(this.active) {
                    SoundManager soundManager = Game2.soundPlayer;
                    soundManager.getClass();
                    volume = SoundManager.computeVolume(entity);
                } else {
                    volume = 0.0F;
                }

                // Units other than the local player need a free slot from acquireSlot to be heard.
                // If none is free, the part still triggers, at volume 0.
                if(volume > 0.0F && this.getSession().worldState.selfId != this.targetId && !Game2.soundPlayer.acquireSlot()) {
                    volume = 0.0F;
                }

                Appearance appearance = entity.appearance;
                BodySlot bodySlot = this.slot;
                appearance.parts[bodySlot.index].trigger(this.level, volume);
            }
        }
    }
}
