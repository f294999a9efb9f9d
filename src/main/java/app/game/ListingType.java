package app.game;

/** The three listing pages of the market (BrokerWindow): monsters, items and the player's own listings. */
public enum ListingType {
    MONSTER,
    ITEM,
    OWN_LISTINGS;

    public static final ListingType[] VALUES = values();

    /** The page's index into BrokerWindow's per-page arrays. */
    public final int slot;
    /** The byte that names the page on the wire (ListingsPacket reads the same numbers). */
    public final byte code;

    ListingType() {
        this.slot = this.ordinal();
        this.code = (byte) this.ordinal();
    }
}
