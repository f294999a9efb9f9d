package app.game;

/** One stack of items in a window, as the server sends it. */
public final class ItemStack {
    /** The id the window keeps the stack under; the server names the stack by it. */
    public final int uid;
    public final short itemId;
    public short quantity;
    /** The palette or number shown with the item (Item.getDisplayName). */
    public byte palette;
    /** The game slot the stack belongs to, or -1 for every slot. */
    public final byte variant;
    public final ItemSource source;

    public ItemStack(int uid, short itemId, short quantity, byte palette, byte variant, ItemSource source) {
        this.uid = uid;
        this.itemId = itemId;
        this.quantity = quantity;
        this.palette = palette;
        this.variant = variant;
        this.source = source;
    }
}
