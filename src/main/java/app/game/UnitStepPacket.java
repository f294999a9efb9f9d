package app.game;

import java.nio.ByteBuffer;

/**
 * Reads a unit's step result and queues a move in one of four directions on that unit's renderer.
 */
public final class UnitStepPacket extends PacketReader {

    @Override
    public final void read() {
        itemId = readInt();
        result = readByte();
    }

    @Override
    public final void apply() {
        ActiveEntry unit;
        // An unknown unit id ends the handling without any effect.
        if ((unit = this.getServices().worldState.findUnit(itemId)) == null) {
            return;
        }
        // -1 means no direction was sent; it is computed from the unit's offset toward the primary
        // entry's offset, and nothing happens if there is no primary.
        if (result == -1) {
            ActiveEntry p;
            if ((p = this.getServices().worldState.primary) == null) {
                return;
            }
            result = StringUtil4.directionBetween(unit.info.offsetX, unit.info.offsetY, p.info.offsetX,
                    p.info.offsetY);
        }

        byte dir;
        // Only directions 0 to 3 are queued; any other value is ignored.
        if ((dir = result) >= 0 && dir <= 3) {
            Renderer2 lockowner = unit.renderer;
            // Adds to the event list while holding the list's own lock, the same monitor other
            // code must take to use it.
            synchronized (lockowner.pendingEvents) {
                lockowner.pendingEvents.add(new MoveEvent(dir));
            }
        }
    }

    public byte result;
    public int itemId;

    public UnitStepPacket(CompressedSession context, ByteBuffer data) {
        super(context, data);
    }
}
