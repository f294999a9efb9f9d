/*
 * Dialog for choosing up to three seeds from the inventory, with confirm and cancel buttons plus a
 * preview slot and spacer that start hidden. The constructor prefills the seed slots from the
 * inventory window's counts. It keeps an entry only when canPlant finds stock beyond what earlier
 * slots already hold. onFinish moves focus to the first empty seed slot, or to confirm once the
 * preview holds an item. handleEvent maps confirm, back and arrow keys to slot callbacks, button
 * listeners and focus moves.
 */
package app.game;

public final class SeedPlantDialog2 extends BaseEffectActor implements Tagged2 {
   public final byte type;
   public Panel layout;
   public ItemSlot6[] seedSlots;
   public ItemSlot6 previewSlot;
   public TextLabel2 separator;
   public Button confirmButton;
   public Button cancelButton;

   public SeedPlantDialog2(byte type) {
      this.type = type;
      // Closing removes the dialog through EntityRemover; the title and the confirm label share
      // string 8559.
      this.setOnClose(new EntityRemover(this));
      this.setStyleName("seed-plant-dialog");
      this.setTitle(Strings2.get(8559));
      this.layout = new Panel();
      this.confirmButton = new Button(Strings2.get(8559));
      this.cancelButton = new Button(Strings2.get(53));
      this.confirmButton.setOnClick(new SendBytesTask(this));
      this.cancelButton.setOnClick(new InventoryResetTask(this));
      this.seedSlots = new ItemSlot6[3];
      // Used as an item id per slot; entries 0 to 2 are read, so the array needs at least three
      // elements.
      short[] petIds = Game2.session.getWindow(ItemSource.INVENTORY).getCounts();

      for (int i = 0; i < this.seedSlots.length; i++) {
         this.seedSlots[i] = new ItemSlot6(this);
         // Each slot's drop callback is given that slot's own index.
         this.seedSlots[i].setDropCallback(new InventoryPopulator(this, this.seedSlots[i], i));
      }

      this.previewSlot = new ItemSlot6(this);
      this.previewSlot.setPadding(12, 10);
      this.separator = new TextLabel2("\n\n");
      this.previewSlot.setVisible(false);
      this.separator.setVisible(false);
      // Three columns with 15-unit gaps between them: the seed slots, the preview and separator
      // stack, then the two buttons.
      this.layout
         .setHorizontalGroup(
            this.layout
               .createSequentialGroup()
               .addGap(15)
               .addGroup(this.layout.createParallelGroup().addWidgets(this.seedSlots))
               .addGap(15)
               .addGroup(this.layout.createParallelGroup().addWidgets(this.previewSlot, this.separator))
               .addGap(15)
               .addGroup(this.layout.createSequentialGroup().addWidgets(this.confirmButton, this.cancelButton))
               .addGap2()
         );
      // Vertically, the three seed slots stack with gaps between them, alongside the preview
      // column and the button row.
      this.layout
         .setVerticalGroup(
            this.layout
               .createParallelGroup()
               .addGroup(
                  this.layout
                     .createSequentialGroup()
                     .addGap2()
                     .add(this.seedSlots[0])
                     .addGap2()
                     .add(this.seedSlots[1])
                     .addGap2()
                     .add(this.seedSlots[2])
                     .addGap2()
               )
               .addGroup(this.layout.createSequentialGroup().addGap2().addWidgets(this.previewSlot, this.separator).addGap2())
               .addGroup(this.layout.createParallelGroup().add(this.confirmButton).add(this.cancelButton))
         );

      // Slots fill in order, so canPlant counts earlier fills: if the first two ids are both 7 and
      // the inventory holds one, slot 0 gets it and slot 1 stays empty.
      for (int i = 0; i < this.seedSlots.length; i++) {
         if (petIds[i] > 0 && this.canPlant(petIds[i])) {
            this.seedSlots[i].setItem((byte)0, petIds[i], (short)1);
         }
      }

      this.setContent(this.layout);
   }

   @Override
   public final void onOpen() {
      super.onOpen();
      this.pack();
      this.setAlignment(Alignment2.CENTER);
   }

   @Override
   public final void onFinish() {
      if (this.previewSlot.itemId <= 0) {
         for (byte i = 0; i < this.seedSlots.length; i++) {
            ItemSlot6 slot = this.seedSlots[i];
            if (slot.itemId < 1) {
               FocusManager.requestFocus(slot);
               return;
            }
         }
      } else {
         FocusManager.requestFocus(this.confirmButton);
      }
   }

   /**
    * Counts how many seed slots already hold petID, then asks the inventory whether it holds one
    * more than that.
    */
   public final boolean canPlant(short petID) {
      ShortValueMap seedList = new ShortValueMap();

      for (int i = 0; i < this.seedSlots.length; i++) {
         ItemSlot6 slot = this.seedSlots[i];
         if (slot.itemId >= 1) {
            seedList.increment(slot.itemId, (byte)1);
         }
      }

      return Game2.session.getWindow(ItemSource.INVENTORY).hasEnough((byte)-1, petID, (short)(seedList.mapShort(petID) + 1));
   }

   @Override
   public final boolean handleEvent(InputEvent keyEvent) {
      // Only pressed events of a solid type are handled here; every other event goes to the
      // parent.
      if (!TypeFlags.isSolidType(keyEvent.type) || !keyEvent.isPressed()) {
         return super.handleEvent(keyEvent);
      } else {
         for (int i = 0; i < this.seedSlots.length; i++) {
            // Confirm on a focused seed slot runs its drop callback, if set. The key is consumed
            // either way.
            if (KeyBindings.matches(keyEvent.keyCode, KeyBindings.keyA) && this.seedSlots[i].hasFocus()) {
               Runnable task = this.seedSlots[i].dropCallback;
               if (task != null) {
                  task.run();
               }

               return true;
            }
         }

         if (KeyBindings.matches(keyEvent.keyCode, KeyBindings.keyA) && this.confirmButton.hasFocus()) {
            ListenerArrays.runAll(this.confirmButton.model.updateListeners);
            return true;
         } else if (KeyBindings.matches(keyEvent.keyCode, KeyBindings.keyB) || KeyBindings.matches(keyEvent.keyCode, KeyBindings.keyA) && this.cancelButton.hasFocus()) {
            ListenerArrays.runAll(this.cancelButton.model.updateListeners);
            return true;
         } else if (!KeyBindings.matches(keyEvent.keyCode, KeyBindings.keyUp) && !KeyBindings.matches(keyEvent.keyCode, KeyBindings.keyLeft)) {
            if (KeyBindings.matches(keyEvent.keyCode, KeyBindings.keyDown) || KeyBindings.matches(keyEvent.keyCode, KeyBindings.keyRight)) {
               // Arrow movement skips the preview slot by stepping once more if focus lands on it.
               this.focusNext();
               if (this.previewSlot.hasFocus()) {
                  this.focusNext();
               }

               return true;
            } else {
               return super.handleEvent(keyEvent);
            }
         } else {
            this.focusPrevious();
            if (this.previewSlot.hasFocus()) {
               this.focusPrevious();
            }

            return true;
         }
      }
   }
}
