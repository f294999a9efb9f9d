package app.game;

public class ItemPairContainer {
    // The 17 id pairs are not in the tree: empty tables of the length the slots index.
    public static final short[] NORMALIZED_IDS = new short[17];
    public static final short[] ITEM_IDS = new short[17];
    public ItemSlot13 focusedSlot;
    public ItemSlot13 draggedSlot;
    public ItemSlot13 stackLimitSlot;
    public short selectedItemId;

    public void selectItem(short itemId) {
        this.selectedItemId = itemId;
        // The selection shows without an amount (a count of -1 hides the label).
        this.focusedSlot.setItem((byte) 0, itemId, (short) -1);
    }
}
