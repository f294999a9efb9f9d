/*
 * Board tile of kind 118 that shows a message when spawnEntity fires. The message names the acting
 * unit and a slot, and the item when one is set. It also sets the frame delay of the roster slot
 * carrying slotIndex as its tag, when such a slot exists.
 */
package app.game;

public final class MessageEvent2 extends Tile implements EntitySpawnCallback {

    public final int slotIndex;
    public final short kind;

    public MessageEvent2(int slotIndex, short kind) {
        this.slotIndex = slotIndex;
        this.kind = kind;
    }

    @Override
    public final byte getKind() {
        return 118;
    }

    @Override
    public final void spawnEntity(Context4 unit, Context4 target, boolean flag, boolean flag2, short amount, boolean flag3, Board board, Combatant combatant) {
        // The item is looked up even when kind is -1 and the item goes unused.
        Item item = ItemRegistry.INSTANCE.getOrCreate(this.kind);
        String slotName = "";
        Context4 slot;
        // When no roster slot has this tag, the name comes from tile data at the negated index,
        // e.g. slotIndex 5 reads tile -5.
        if((slot = board.roster.findSlotByTag(this.slotIndex)) == null) {
            slotName = TileDataRepository.getInstance().getTile((short)(this.slotIndex * -1)).resolveName(false);
        } else {
            slotName = slot.getSpeciesName();
        }

        // An empty name shows no message and leaves every delay unchanged.
        if(slotName.isEmpty()) {
            return;
        }

        // Kind -1 means no item: message 130120 and a delay of 1. Any other kind uses message
        // 130119 with the item name, and the item number as the delay.
        if(this.kind == -1) {
            board.showMessage(Strings2.format(130120, unit.getSpeciesName(), slotName));
            if(slot != null) {
                slot.setFrameDelay((short)1);
            }
        } else {
            board.showMessage(Strings2.format(130119, unit.getSpeciesName(), slotName, Strings2.get(item.nameIndex)));
            if(slot != null) {
                slot.setFrameDelay(item.itemNumber);
            }
        }

    }
}
