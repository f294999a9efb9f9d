/*
 * Decodes a server message that changes one unit's mode and applies it to the world state. read()
 * takes a unit id and a mode code, in that order. apply() then updates the matching unit and any
 * overlay chunk stored under the same id.
 */
package app.game;

import java.nio.ByteBuffer;

public final class AbilityUpdatePacket extends PacketReader {
    public int unitId;
    public Mode mode;

    public AbilityUpdatePacket(CompressedSession owner, ByteBuffer data) {
        super(owner, data);
    }

    @Override
    public void read() {
        this.unitId = this.readInt();
        this.mode = Mode.fromCode(this.readByte());
    }

    @Override
    public void apply() {
        // A packet that arrives before a session or world state exists is dropped without effect.
        if (this.getSession() == null || this.getSession().worldState == null) {
            return;
        }
        ActiveEntry unit = this.getSession().worldState.findUnit(this.unitId);
        if (unit != null) {
            unit.setMode(this.mode);
            // The overlay map shares its keys with unit ids, so the view is refreshed only when
            // the unit itself was found.
            ChunkEntry view = (ChunkEntry) Game2.unitOverlays.chunks.get(this.unitId);
            if (view != null) {
                view.updateMode(this.mode);
            }
        }
    }
}
