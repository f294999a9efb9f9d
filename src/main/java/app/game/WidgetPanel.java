/*
 * Item slot tied to a board. It shows a truncated item name and tooltip on its label and tells the
 * session when the slot's item changes. Dropping an item that has a key sends an OutgoingMessage
 * with the board id, the item id and the board mode, and takes the item's quantity. Dropping null,
 * or ctrl-clicking a filled slot, sends -1 and empties the slot. The cell is fixed at 36 by 36.
 */
package app.game;

public final class WidgetPanel extends ItemSlot13 {
   public GameState board;
   public TextLabel2 label;

   public WidgetPanel(SlotTable table, GameState board, TextLabel2 label, short itemId) {
      super(itemId, (byte)0, (short)-1, (short)0, true);
      this.board = board;
      this.label = label;
      // This runs after board and label are assigned, so the label gets filled; refresh skips
      // label work while label is null.
      this.refresh();
      this.iconPaddingX = (short)6;
      this.iconPaddingY = (short)6;
      this.setStyleName("widget");
      this.setDropCallback(new WidgetPanelListener(this, table));
   }

   public final void setItem(byte kind, short id, short amount) {
      throw null;
   }

   public final void refresh() {
      super.refresh();
      if(this.label != null) {
         if(this.itemId > 0) {
            Item item = ItemRegistry.INSTANCE.getOrCreate(this.itemId);
            // A name longer than 12 characters is cut to 12, trimmed and given "...", so a
            // 15-character name shows its first 12 characters plus the dots.
            if(Strings2.text(item.nameIndex).length() > 12) {
               this.label.setText(Strings2.text(item.nameIndex).substring(0, 12).trim() + "...");
            } else {
               this.label.setText(Strings2.text(item.nameIndex));
            }

            String tooltip = BattleText.describe(item, true, false);
            this.label.setTooltip(tooltip);
            this.label.tooltipDelay = 150;
         } else {
            // An empty slot shows text 61 and clears the tooltip.
            this.label.setText(Strings2.text(61));
            this.label.setTooltip((String)null);
         }
      }

   }

   public final void onDropped(SortedItem item) {
      if(item != null) {
         // An item without a key is ignored: nothing is sent and count stays unchanged.
         if(item.key == null) {
            return;
         } else {
            GameSession2 session = Game2.session;
            GameState board = this.board;
            int slotIndex = board.id;
            short id = item.info.itemId;
            BattleMode mode = board.model.species;
            session.outbox.enqueue(new OutgoingMessage(slotIndex, id, mode));
            this.count = item.info.quantity;
         }
      } else {
         GameState board;
         if((board = this.board) != null) {
            GameSession2 session = Game2.session;
            int slotIndex = board.id;
            BattleMode mode = board.model.species;
            session.outbox.enqueue(new OutgoingMessage(slotIndex, (short)-1, mode));
         }

         // Calls the superclass setItem to empty the slot, bypassing this class's override, which
         // throws.
         super.setItem((byte)0, (short)0, (short)0);
         this.count = 0;
      }
   }

   public final void sizeToGrid() {
      this.setMinSize(36, 36);
      this.setPrefSize(36, 36);
      this.setMaxSize(36, 36);
   }

   public final boolean handleEvent(InputEvent event) {
      // A pointer event with action 4 on button 0 with either ctrl key held clears a filled slot
      // that has a board.
      if(event.isPointer() && event.type == 4 && event.button == 0 && (event.modifiers & (InputEvent.MODIFIER_LCTRL | InputEvent.MODIFIER_RCTRL)) != 0 && this.itemId > 0 && this.board != null) {
         this.onDropped((SortedItem)null);
         return true;
      } else {
         return super.handleEvent(event);
      }
   }
}
