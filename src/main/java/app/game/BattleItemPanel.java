/*
 * Builds the battle panel for teaching an item to party members. It has six buttons, one per party
 * slot 0 to 5, each showing that member's icon and title and carrying a TeachTmTask. It also has a
 * return button that runs InventoryFlushTask. Keyboard input moves selectedIndex over the buttons
 * as a two-column grid and moves focus with FocusManager. layoutChildren places the grid and pins
 * the return button to the bottom-right of the screen area.
 */
package app.game;

public final class BattleItemPanel extends Panel implements Focusable {
   public final InventoryScreen screenInfo;
   public final SortedItem session;
   /**
    * Buttons reachable by keyboard, in row-major order matching the grid; replaced by setSlots.
    */
   public Button[] slots = new Button[0];
   public int columns = 0;
   /**
    * Index into slots of the focused button; with two columns, index 3 is row 1, column 1
    * (zero-based).
    */
   public int selectedIndex;
   public Panel slotPanel;
   public ResizableWidget returnButton;
   public WidgetBase[] itemButtons;

   public BattleItemPanel(InventoryScreen screen, SortedItem item) {
      this.screenInfo = screen;
      this.session = item;
      super.setStyle("tm-target-inner-panel");
      this.slotPanel = new Panel();
      this.itemButtons = new WidgetBase[6];

      for(short index = 0;index<this.itemButtons.length;index++) {
         this.itemButtons[index] = new WidgetBase("-", "");
         this.itemButtons[index].setStyle("/item-use-dialog-button");
         this.itemButtons[index].setAlignment(Alignment2.RIGHT);
         GameState slotItem;
         // An empty party slot leaves a disabled button that keeps its initial text.
         if ((slotItem = Game2.session.getChannel(BattleMode.PARTY).getSlot(index)) == null) {
            this.itemButtons[index].setEnabled(false);
         } else {
            AnimatedSprite sprite = this.itemButtons[index].getSprite();
            sprite.setFrames(BattleManager.getInstance().createIcon(slotItem.getUsability(), slotItem.getModel().getEffectiveAttack(),
               slotItem.isAvailable()));
            this.itemButtons[index].getSprite().setSize(36, 36);
            this.itemButtons[index].getSprite().positionAt(4, 2);
            // On mobile or headless runs the icon is shifted and doubled in size, overriding the
            // desktop placement just set.
            if (Game2.isMobileOrHeadless()) {
               this.itemButtons[index].getSprite().positionAt(-5, -12);
               this.itemButtons[index].getSprite().setScale(2.0F);
            }

            this.itemButtons[index].setLabel(slotItem.getTitle());
            // A button is enabled only when the member is unlocked, the item count is positive,
            // and the member can learn it by machine at that count; the tooltip text differs
            // between the two cases.
            if (!slotItem.isLocked() && item.getKey().getCount() > 0
               && slotItem.getIcon().isTeachable(LearnMethod.MACHINE, item.getKey().getCount())) {
               this.itemButtons[index].setTooltip(Strings2.getString(78));
               this.itemButtons[index].setEnabled(true);
            } else {
               this.itemButtons[index].setTooltip(Strings2.getString(79));
               this.itemButtons[index].setEnabled(false);
            }
         }

         // The task receives the slot's member, which is null for an empty slot.
         this.itemButtons[index].setListener(new TeachTmTask(screen, item, slotItem));
      }

      // three rows of two buttons, then two columns of three buttons
      this.slotPanel.setVerticalGroup(this.slotPanel.createSequentialGroup().addGap(18)
         .combine(
            new Group2[]{
               this.slotPanel.createParallelGroup().addWidgets(new Widget[]{this.itemButtons[0], this.itemButtons[1]}),
               this.slotPanel.createParallelGroup().addWidgets(new Widget[]{this.itemButtons[2], this.itemButtons[3]}),
               this.slotPanel.createParallelGroup().addWidgets(new Widget[]{this.itemButtons[4], this.itemButtons[5]})}));
      this.slotPanel.setHorizontalGroup(this.slotPanel.createSequentialGroup().combine(
         new Group2[]{this.slotPanel.createParallelGroup().addWidgets(new Widget[]{this.itemButtons[0], this.itemButtons[2], this.itemButtons[4]}),
            this.slotPanel.createParallelGroup().addWidgets(new Widget[]{this.itemButtons[1], this.itemButtons[3], this.itemButtons[5]})}));
      this.addChild(this.slotPanel);
      (this.returnButton = new ResizableWidget(Strings2.getString(53), 96, 30)).setStyle("battle-button-return");
      this.returnButton.setListener(new InventoryFlushTask(screen));
      this.addChild(this.returnButton);
      // Registers the six buttons for keyboard navigation and focuses the first.
      this.setSlots(this.itemButtons, 2);
   }

   @Override
   public final void onAttach(InputEvent2 event) {
      this.focusable = false;
      // Refocuses the remembered button on attach, provided the index lies within slots.
      if (this.selectedIndex >= 0 && this.selectedIndex < this.slots.length) {
         FocusManager.requestFocus(this.slots[this.selectedIndex]);
      }
   }

   @Override
   public final boolean handleEvent(InputEvent event) {
      // Only presses whose event type passes isSolidType are handled here; every such press is
      // consumed, even for unbound keys, and everything else goes to the superclass.
      if ((TypeFlags.isSolidType(event.type)) && event.isPressed()) {
         if (KeyBindings.matches(event.keyCode, KeyBindings.keyA)) {
            // Confirm runs the focused button's listeners only when that button is enabled.
            if (this.slots[this.selectedIndex].enabled) {
               ListenerArrays.runAll(this.slots[this.selectedIndex].model.updateListeners);
            }
         } else {
            if (this.returnButton != null && KeyBindings.matches(event.keyCode, KeyBindings.keyB)) {
               ListenerArrays.runAll(this.returnButton.model.updateListeners);
            }

            if (KeyBindings.matches(event.keyCode, KeyBindings.NEXT)) {
            // Moving right stops at the last column: with two columns, from index 2 the test gives
            // 3 % 2 = 1, so it moves to 3; from 3 it gives 4 % 2 = 0 and stays.
            if ((this.selectedIndex + 1) % this.columns != 0) {
               this.selectedIndex++;
               }
            } else if (KeyBindings.matches(event.keyCode, KeyBindings.PREVIOUS)) {
               // Moving left stops at the first column: from index 2, 3 % 2 = 1 blocks the move;
               // from 3, 4 % 2 = 0 allows it.
               if ((this.selectedIndex + 1) % this.columns != 1) {
                  this.selectedIndex--;
               }
            } else if (KeyBindings.matches(event.keyCode, KeyBindings.keyUp)) {
               // Up and down move a whole row and stay put when that would leave the list.
               if (this.selectedIndex - this.columns >= 0) {
                  this.selectedIndex -= this.columns;
               }
            } else if (KeyBindings.matches(event.keyCode, KeyBindings.keyDown) && this.selectedIndex + this.columns < this.slots.length) {
               this.selectedIndex += this.columns;
            }

            // Focus follows the index after any key in this branch, including the return key.
            if (this.selectedIndex >= 0 && this.selectedIndex < this.slots.length) {
               FocusManager.requestFocus(this.slots[this.selectedIndex]);
            }
         }

         return true;
      } else {
         return super.handleEvent(event);
      }
   }

   @Override
   public final void layoutChildren() {
      // Packs the return button first so its size is known, then anchors it 5 pixels from the
      // right and 6 from the bottom of the screen area.
      this.returnButton.pack();
      this.returnButton
         .setPosition(this.screenInfo.getWidth() - ((Widget) this.returnButton).width - 5, this.screenInfo.getHeight() - this.returnButton.height - 6);
      this.slotPanel.setSize(this.screenInfo.getWidth(), this.screenInfo.getHeight());
      // The grid covers the screen area shifted 50 pixels down; on mobile or headless runs it is
      // resized to 530 by 300 and aligned with CENTER instead of padded.
      this.slotPanel.setPosition(this.screenInfo.getX(), this.screenInfo.getY() + 50);
      if (Game2.isMobileOrHeadless()) {
         this.slotPanel.setSize(530, 300);
         this.slotPanel.align(Alignment2.CENTER, 0);
      } else {
         this.slotPanel.setPadding(5, 8, 5, 8);
      }
   }

   public final void setSlots(Button[] inventorySlots, int columnCount) {
      // Resets the selection to the first button and focuses it when the array is non-empty.
      this.selectedIndex = 0;
      this.columns = 2;
      this.slots = inventorySlots;
      if (inventorySlots.length != 0) {
         FocusManager.requestFocus(inventorySlots[this.selectedIndex]);
      }
   }
}
