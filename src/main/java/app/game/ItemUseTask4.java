package app.game;

import java.nio.ByteBuffer;

public final class ItemUseTask4 extends PacketReader {

    @Override
    public final void read() {
        itemId = readInt();
        result = readByte();
    }

    @Override
    public final void apply() {
        Unit unit;
        // Unknown ids are ignored.
        if ((unit = this.getServices().units.findUnit(itemId)) == null) {
            return;
        }
        // -1 asks for the direction from this unit toward the player. Without a player, nothing
        // happens.
        if (result == -1) {
            Unit p;
            if ((p = this.getServices().units.player) == null) {
                return;
            }
            result = StringUtil4.directionBetween(unit.def.offsetX, unit.def.offsetY, p.def.offsetX,
                    p.def.offsetY);
        }

        byte dir;
        // Only directions 0..3 become moves; any other value is dropped.
        if ((dir = result) >= 0 && dir <= 3) {
            MovementController lockowner = unit.events;
            // The add is synchronized on the pendingEvents list it modifies.
            synchronized (lockowner.pendingEvents) {
                lockowner.pendingEvents.add(new MoveEvent(dir));
            }
        }
    }

    public byte result;
    public int itemId;

    public ItemUseTask4(CompressedSession context, ByteBuffer data) {
        super(context, data);
    }
}
