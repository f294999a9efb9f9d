/*
 * Reads one short and, on apply, checks every unit in the session's world state. Each NpcActor
 * whose speed equals that short gets its attackRange copied into moveSpeed. If there is no world
 * state, apply does nothing.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Collection;

public final class ShortKeyedHandler extends PacketReader {
    public short kind;

    public ShortKeyedHandler(CompressedSession session, ByteBuffer data) {
        super(session, data);
    }

    @Override
    public final void read() {
        this.kind = readShort();
    }
    
    @Override
    public final void apply() {
        UnitRegistry ur = getSession().worldState;
        if (ur == null)
            return;
        short speed = kind;
        for (ActiveEntry u : ur.units.values()) {
            NpcActor npcActor;
            if (u instanceof NpcActor && (npcActor = (NpcActor) u).speed == speed) 
                npcActor.moveSpeed = npcActor.attackRange;
        }
    }
}
