package app.game;

import java.nio.ByteBuffer;

/**
 * Incoming listings page. Decodes the listing type, paging values and
 * entries, then hands them to the session's listings window.
 */
public final class ListingsPacket extends BaseCollector {

    public byte category;

    /** Listing type of this page. */
    public ListingType listingType;

    public short page;

    public int total;

    /** Decoded entries for this page. */
    public ChannelState[] entries;

    /** Extra id/value pairs, only read for item listings. */
    public ShortIntMap extra;

    public ListingsPacket(CompressedSession session, ByteBuffer buffer) {
        super(buffer, session);
    }

    @Override
    public final void read() {
        this.category = this.readByte();
        int typeByte = this.readUnsignedByte();
        // Type bytes above 2 map to null; such entries read only the base fields.
        this.listingType = typeByte == 0 ? ListingType.MONSTER
                : (typeByte == 1 ? ListingType.ITEM
                : (typeByte == 2 ? ListingType.OWN_LISTINGS : null));
        this.page = this.readShort();
        this.total = this.readInt();
        // The count is one unsigned byte, so a page holds 0 to 255 entries.
        int count = this.readUnsignedByte();
        this.entries = new ChannelState[count];

        for (int i = 0; i < this.entries.length; ++i) {
            // The optional field groups below must be read in this order, or every later field is
            // misread.
            boolean ownListing = this.listingType == ListingType.OWN_LISTINGS;
            int id = this.readInt();
            int typeB = this.readUnsignedByte();
            ListingType srcType = typeB == 0 ? ListingType.MONSTER
                    : (typeB == 1 ? ListingType.ITEM
                    : (typeB == 2 ? ListingType.OWN_LISTINGS : null));
            ChannelState slot = new ChannelState(id, srcType);
            // This int is read after the id passed to the constructor and is stored in slot.startTime.
            slot.startTime = this.readInt();
            slot.endTime = this.readInt();
            slot.bid = this.readInt();
            slot.itemId = this.readShort();
            // Own-listing pages add flag and stock, and they and item entries add count and
            // quality.
            if (ownListing) {
                slot.status = this.readByte();
                slot.quantity = this.readShort();
            }
            if (ownListing || slot.source == ListingType.ITEM) {
                slot.fee = this.readShort();
                slot.colorId = this.readByte();
            }
            // For monster entries a presence byte follows; only the value 1 is followed by a tag
            // and six shorts.
            if (slot.source == ListingType.MONSTER && this.readUnsignedByte() == 1) {
                slot.pokemon = this.readSlots();
                for (byte b = 0; b < (byte) 6; ++b) {
                    short value = this.readShort();
                    slot.registers[b] = value;
                }
            }
            this.entries[i] = slot;
        }

        // Only item pages end with extra pairs; in each pair the short value comes before the int
        // key.
        if (this.listingType == ListingType.ITEM) {
            int extraCount = this.readUnsignedByte();
            this.extra = new ShortIntMap();
            for (int i = 0; i < extraCount; ++i) {
                ShortIntMap mapped = this.extra;
                short value = this.readShort();
                mapped.putValue(this.readInt(), value);
            }
        }
    }

    @Override
    public final void apply() {
        // Hand the parsed listings to the open listings window, if any.
        GameSession2 conn = this.getSession();
        HudManager hud = ((Controller4) conn).session.hud;
        BrokerWindow window;
        // Without a hud or an open dialog, the parsed page is dropped.
        if (hud != null && (window = hud.brokerWindow) != null) {
            window.requestPage(
                    this.category, this.listingType, this.page, this.total, this.entries, this.extra);
        }
    }
}
