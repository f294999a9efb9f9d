/*
 * Reads a unit id and one appearance entry from a packet and applies it to that unit's appearance.
 * The player's own unit is updated through the registry's primary entry, any other unit only when
 * it is registered and a NamedEntity; unknown ids are ignored.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SlotUpdateAction
        extends PacketReader {
    public int slot;
    public PackedRef entry;

    public SlotUpdateAction(CompressedSession session, ByteBuffer buf) {
        super(session, buf);
    }

    @Override
    public final void read() {
        this.slot = this.readInt();
        // Java evaluates arguments left to right, so the body-slot byte is read before the short,
        // matching the wire order.
        this.entry = new PackedRef(BodySlot.fromId(this.readByte()), this.readShort());
    }

    @Override
    public final void apply() {
        UnitRegistry session = this.getSession().worldState;
        int slot = this.slot;
        PackedRef entry = this.entry;

        if (session.selfId == slot) {
            Appearance appearance = session.primary.appearance;
            // A tile id of -1 clears the overlay at that body slot instead of storing the entry.
            if (entry.tileId == -1) {
                appearance.overlays[entry.model.index] = null;
            } else {
                appearance.overlays[entry.model.index] = entry;
            }
            // Effects are replaced by a fresh all-null array sized to the body slots each time an
            // overlay changes.
            session.primary.appearance.effects = new Palette[BodySlot.ALL.length];
        } else {
            ActiveEntry unit;
            if ((unit = session.units.get(slot)) != null && unit instanceof NamedEntity) {
                NamedEntity named = (NamedEntity) unit;
                Appearance appearance = named.appearance;
                if (entry.tileId == -1) {
                    appearance.overlays[entry.model.index] = null;
                } else {
                    appearance.overlays[entry.model.index] = entry;
                }
                named.appearance.effects = new Palette[BodySlot.ALL.length];
            }
        }
    }

}
