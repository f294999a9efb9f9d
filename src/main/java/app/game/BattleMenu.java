/*
 * Builds a battle slot picker: a panel holding six slot buttons in a grid of two rows by three,
 * plus a return button above it. Each button is filled from the slot table using the matching
 * entry of slotIds, and clicking it queues a ByteActionTask carrying that slot id. The arrow keys
 * move the selected index through the grid and focus that button. A fires the focused button, and
 * B sends -1 to onInput. Layout centres a fixed 800x115 panel horizontally.
 */
package app.game;

public final class BattleMenu extends BaseInput {
   public final Panel panel;
   public HealthBarWidget[] buttons;
   public ResizableWidget returnButton;
   public int selected;
   public int perRow = 3;

   public BattleMenu(byte layer, UiRequestType type, SlotTable slots, short[] slotIds) {
      super(layer, type);
      this.setStyle("messagebox");
      this.panel = new Panel();
      this.panel.setStyle("npc-interaction-panel");
      this.panel.setOpaque(true);
      this.buttons = new HealthBarWidget[6];

      byte index;
      for(index = 0; index < this.buttons.length; ++index) {
         this.buttons[index] = new HealthBarWidget("", 209, 52);
         this.buttons[index].setStyle("/battle-button-ui");
         // Buttons past the end of slotIds get no slot, so a list of four ids leaves buttons 4 and
         // 5 empty.
         GameState slot = index >= slotIds.length?null:slots.getSlot(slotIds[index]);
         if(slot == null) {
            this.buttons[index].setPlayer((GameState)null);
         } else {
            this.buttons[index].setPlayer(slot);
            HealthBarWidget button = this.buttons[index];
            byte dropItem;
            // A locked slot gets drop item -1; otherwise the slot's usability value is used.
            if(slot.isLocked()) {
               dropItem = -1;
            } else {
               dropItem = slot.getUsability();
            }

            button.setDropItem(dropItem);
            // When the table belongs to the daycare, the HP bar is zeroed and the name label
            // cleared, so only the slot itself shows.
            if(slots.getOwner() == BattleMode.DAYCARE) {
               this.buttons[index].updateHpBar(0, 0);
               this.buttons[index].clearNameLabel();
            }
         }

         byte slotId;
         // Empty positions carry slot id -1, the same value the B key sends to onInput; ids that
         // exist are narrowed from short to byte.
         if(index >= slotIds.length) {
            slotId = -1;
         } else {
            slotId = (byte)slotIds[index];
         }

         this.buttons[index].setAlignment(Alignment2.RIGHT);
         this.buttons[index].setOnClick(new ByteActionTask(this, slotId));
      }

      this.returnButton = new ResizableWidget(Strings2.get(53).toUpperCase(), 96, 30);
      this.returnButton.setStyle("battle-button-return");
      this.returnButton.setOnClick(new BattleMenuReturnTask(this));
      // buttons are laid out as two rows of three
      Group2 group = this.panel.createSequentialGroup();
      Group2[] rows = new Group2[]{this.panel.createParallelGroup().addWidgets(new Widget[]{this.buttons[0], this.buttons[1], this.buttons[2]}), this.panel.createParallelGroup().addWidgets(new Widget[]{this.buttons[3], this.buttons[4], this.buttons[5]})};
      this.panel.setVerticalGroup(group.addGroups(rows));
      group = this.panel.createSequentialGroup();
      // Columns pair buttons 0/3, 1/4 and 2/5, so button i sits at row i / 3 and column i % 3,
      // which is the index arithmetic press relies on.
      Group2[] columns = new Group2[]{this.panel.createParallelGroup().addWidgets(new Widget[]{this.buttons[0], this.buttons[3]}), this.panel.createParallelGroup().addWidgets(new Widget[]{this.buttons[1], this.buttons[4]}), this.panel.createParallelGroup().addWidgets(new Widget[]{this.buttons[2], this.buttons[5]})};
      this.panel.setHorizontalGroup(group.addGroups(columns));
      this.addChild(this.panel);
      this.addChild(this.returnButton);
   }

   @Override
   public final void onAttach(InputEvent2 event) {
      GameContext2.loader.enqueue(new ArrayElementTask(this));
   }

   @Override
   public final boolean press(int keyCode) {
      // move the selection across the grid, staying within its rows and bounds
      if(KeyBindings.matches(keyCode, KeyBindings.keyRight)) {
         int current = this.selected;
         // Right is blocked in the last column: from 2, (2+1) % 3 is 0, so the selection stays;
         // from 1 it moves to 2.
         if((current + 1) % this.perRow != 0) {
            this.selected = current + 1;
         }
      } else if(KeyBindings.matches(keyCode, KeyBindings.keyLeft)) {
         int current = this.selected;
         // Left is blocked in the first column: from 3, (3+1) % 3 is 1, so the selection stays;
         // from 4 it moves to 3.
         if((current + 1) % this.perRow != 1) {
            this.selected = current - 1;
         }
      } else if(KeyBindings.matches(keyCode, KeyBindings.keyUp)) {
         int current = this.selected;
         if(current - this.perRow >= 0) {
            this.selected = current - this.perRow;
         }
      } else if(KeyBindings.matches(keyCode, KeyBindings.keyDown)) {
         int current = this.selected;
         // Down from 5 would give 8, which is not below 6, so the selection stays; from 2 it moves
         // to 5.
         if(current + this.perRow < this.buttons.length) {
            this.selected = current + this.perRow;
         }
      }

      if(this.selected >= 0 && this.selected < this.buttons.length) {
         FocusManager.requestFocus(this.buttons[this.selected]);
      }

      // Runs the selected button's update listeners directly, and only if the button is enabled
      // and this input is active; both branches return true, so every key is consumed.
      if(KeyBindings.matches(keyCode, KeyBindings.keyA) && this.isActive()) {
         Button button = this.buttons[this.selected];
         if(button.enabled) {
            ListenerArrays.runAll(button.model.updateListeners);
         }

         return true;
      } else {
         if(KeyBindings.matches(keyCode, KeyBindings.keyB)) {
            this.onInput((byte)-1);
         }

         return true;
      }
   }

   @Override
   public final boolean isAvailable() {
      return false;
   }

   @Override
   public final void attach(Renderable2 renderable) {
      this.panel.setSize(Game2.gameClient.getWidth(), 240);
   }

   @Override
   public final void layoutChildren() {
      // The vertical margin is a quarter of the height left after 500 pixels; at height 720 it is
      // 55, which puts the panel at y 405.
      int marginY = (Game2.gameClient.getHeight() - 500) / 4;
      this.panel.setSize(800, 115);
      // Half the 800-pixel panel width is subtracted so the panel is centred horizontally.
      this.panel.setPosition(Game2.gameClient.getWidth() / 2 - 400, marginY + 350);
      HealthBarWidget[] all = this.buttons;
      int count = all.length;

      for(int i = 0; i < count; ++i) {
         all[i].setPreferredSize(200, 48);
      }

      this.returnButton.pack();
      this.returnButton.setPreferredSize(128, 24);
      // The return button's right edge lines up with the panel's right edge, and it is offset from
      // the panel's top by its own height.
      this.returnButton.setPosition(this.panel.getRight() - ((Widget) this.returnButton).width, this.panel.getTop() - this.returnButton.height);
      this.layout();
   }

   @Override
   public final boolean isEnabled() {
      return false;
   }

   @Override
   public final void update(int x, int y) {
   }
}
