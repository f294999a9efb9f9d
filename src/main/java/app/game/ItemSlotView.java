/*
 * A fixed 48-pixel item slot that remembers which source slot its item came from. Dropping a stack
 * of one fills the slot at once, tagged with the stack's uid. Dropping a larger stack opens a
 * quantity dialog, or focuses the one already open. A null drop, or any drop on a disabled slot,
 * clears it.
 */
package app.game;

public final class ItemSlotView extends ItemSlot13 {
   /**
    * Source slot of the shown item, reset to 0 when the item is set through the plain setItem.
    */
   public int slotIndex2 = 0;

   public ItemSlotView() {
      super((short)0, 0, (short)0, (short)0, true);
      this.iconPaddingX = 12;
      this.iconPaddingY = 6;
      this.setStyle("item-slot");
   }

   /**
    * The index is written both before and after super.setItem, so it holds whatever that call does
    * to it.
    */
   public final void setIndexedItem(byte type, int slotIndex, short itemId, short quantity) {
      this.slotIndex2 = slotIndex;
      super.setItem(type, itemId, quantity);
      this.slotIndex2 = slotIndex;
   }

   @Override
   public final void setItem(byte type, short itemId, short quantity) {
      this.slotIndex2 = 0;
      super.setItem(type, itemId, quantity);
   }

   @Override
   public final void onDropped(SortedItem dropped) {
      // A disabled slot ignores the dropped entry and simply empties itself.
      if(!this.enabled) {
         this.setItem((byte)0, (short)0, (short)0);
         this.slotIndex2 = 0;
      } else {
         if(dropped != null) {
            Item item = dropped.key;
            if(item == null) {
               return;
            }

            ItemStack stack = dropped.info;
            short quantity = stack.quantity;
            // A quantity of 0 or 1 needs no split choice, so the stack's palette and uid become
            // the slot's type and index directly.
            if(quantity <= 1) {
               short itemId = stack.itemId;
               this.setIndexedItem(stack.palette, stack.uid, itemId, quantity);
            } else {
               // Only one such dialog at a time: if one is already open it is brought to focus and
               // no new one is made.
               ConfirmDialog3 openDialog = (ConfirmDialog3)WindowRegistry.find(Console.dialogs, ConfirmDialog3.class);
               if(openDialog != null) {
                  FocusManager.requestFocus(openDialog);
               } else {
                  String[] args = new String[1];
                  args[0] = Strings2.get(item.nameIndex);
                  String text = Strings2.format(5842, args);
                  // The dialog is given the stack quantity, and ActionSender carries this slot and
                  // the dropped entry for the chosen amount.
                  ConfirmDialog3 dialog = new ConfirmDialog3(text, quantity, new ActionSender(this, dropped), null);
                  Widget dialogs = Console.instance;
                  // Shown over all current children, centred at its own size, as the bag's split dialog.
                  dialogs.showAt(dialog, null);
               }
            }
         } else {
            this.setItem((byte)0, (short)0, (short)0);
            this.slotIndex2 = 0;
         }

      }
   }

   @Override
   public final void layoutChildren() {
      // Minimum, preferred and maximum are all 48, so layout never resizes the slot.
      this.setMinSize(48, 48);
      this.setPrefSize(48, 48);
      this.setMaxSize(48, 48);
   }
}
