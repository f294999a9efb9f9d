package app.game;

/**
 * A slot of a box in the storage overview (StorageDialog): one of the six places of a box
 * (ColorKey), showing the monster the box lists there (item), which may sit in the party or the PC.
 */
public final class ItemSlot10 extends MonsterSlot {
    public final ColorKey box;
    /** The monster shown, or null. */
    public GameState item;

    public ItemSlot10(SlotTable profile, ColorKey box, byte index) {
        super(profile, index);
        this.box = box;
    }

    @Override
    public GameState getMonster() {
        return this.item;
    }
}
