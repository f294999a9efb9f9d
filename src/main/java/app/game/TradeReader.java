/*
 * Decodes a trade table packet into an item spawner plus flags, then hands the result to the
 * handler's map view. read must run before apply, which passes the table and values when an entry
 * was present, or nulls and zeros otherwise.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TradeReader extends PacketReader {

    public boolean hasEntry;
    public ItemSpawner table;
    public int baseValue;
    public int extraValue;
    public boolean hasPrice;
    public boolean hasLimit;
    public boolean isTimed;

    public TradeReader(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        // the first byte is both the presence marker and the currency code
        byte code = this.readByte();
        this.hasEntry = code != -1;
        // A code of -1 means no table; the rest of the packet is not read.
        if (!this.hasEntry) return;

        ByteObjectMap currency = RewardCurrency.lookup;
        RewardCurrency rc;
        // Unknown currency codes fall back to MONEY rather than failing.
        if (currency.containsKey(code)) {
            rc = (RewardCurrency) currency.getValue(code);
        } else {
            rc = RewardCurrency.MONEY;
        }

        // Bits 0x01, 0x02 and 0x04 are flags; 0x08, 0x10, 0x20 and 0x40 mark which optional ints
        // follow the type byte.
        byte flags = readByte();
        this.hasPrice = (flags & 0x01) != 0;
        this.hasLimit = (flags & 0x02) != 0;
        this.isTimed = (flags & 0x04) != 0;

        byte tcode = this.readByte();
        ByteObjectMap tc = ItemType.BY_CODE;
        ItemType type;
        if (tc.containsKey(tcode)) {
            type = (ItemType) tc.getValue(tcode);
        } else {
            type = ItemType.ITEM;
        }

        int minLevel = 0;
        int maxLevel = 0;

        // The ints come in this bit order, not ascending: flags 0x29 read baseValue then minLevel,
        // leaving maxLevel 0.
        if ((flags & 0x20) != 0) this.baseValue = readInt();
        if ((flags & 0x08) != 0) minLevel = readInt();
        if ((flags & 0x10) != 0) maxLevel = readInt();
        if ((flags & 0x40) != 0) this.extraValue = readInt();

        this.table = new ItemSpawner(type, rc, minLevel, maxLevel);

        int count = readCount();
        for (int s = 0; s < count; s++) {
            short id = readShort();
            byte value = readByte();
            short chance = readShort();
            ItemSlot9 slot = this.table.createItem(id, rc, value, chance);

            // Item-exchange entries carry a counted list of id pairs instead of an int cost, so
            // the stream layout depends on currency.
            if (rc == RewardCurrency.ITEM_EXCHANGE) {
                int subCount = readCount();
                for (int i = 0; i < subCount; i++) {
                    short a = readShort();
                    short b = readShort();
                    slot.children.add(new ItemEntry(a, b));
                }
            } else {
                slot.cost = readInt();
            }
        }

        // Timed item-exchange tables end with pending links; a missing owner id gets a new item
        // with the table's location, zero value and zero chance.
        if (rc == RewardCurrency.ITEM_EXCHANGE && this.isTimed) {
            int timedCount = readCount();
            for (int i = 0; i < timedCount; i++) {
                short ownerId = readShort();
                short slotId = readShort();
                byte state = this.readByte();
                ItemSlot9 owner;
                ItemSpawner t = this.table;
                if (t.items.containsKey(ownerId)) {
                    owner = (ItemSlot9)t.items.get(ownerId);
                } else {
                    owner = t.createItem(ownerId, t.location, (byte) 0, (short) 0);
                }
                owner.pending.add(new ItemEntry(slotId, (short) state));
            }
        }
    }

    @Override
    public final void apply() {
        if (this.hasEntry) {
            handler().openMapView(this.table, this.baseValue, this.extraValue, this.isTimed, this.hasPrice, this.hasLimit);
        } else {
            handler().openMapView(null, 0, 0, false, false, false);
        }
    }
}
