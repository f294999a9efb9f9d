/*
 * Builds a battle prompt with five move buttons and a return button, and drives it from the
 * keyboard. The constructor fills buttons 0–3 from the model's move ids and button 4 from the
 * passed sélection. Each filled button gets a PackedValueTask that carries queIGot and its own
 * index. press moves selectedIndex over a two-column index grid, focuses that button, and on A
 * runs its listeners; B sends -1 through onInput. layout centres an 800x115 panel horizontally and
 * pins the return button to the panel's bottom-right corner.
 */
package app.game;

public final class BattleMoveDialog extends BaseInput {
   public final Panel panel;
   public WidgetBase[] moveButtons;
   public int selectedIndex;
   public int columns;
   public ResizableWidget returnButton;

   public BattleMoveDialog(byte résumé, short sélection, byte queIGot, GameState pCopy) {
      super(résumé, UiRequestType.TYPE31);
      this.columns = 2;
      this.setStyle("messagebox");
      this.panel = new Panel();
      this.panel.setStyle("npc-interaction-panel");
      this.panel.setVisible(true);
      this.moveButtons = new WidgetBase[5];

      byte i;
      for(i = 0; i < this.moveButtons.length; ++i) {
         this.moveButtons[i] = new WidgetBase("", "");
         this.moveButtons[i].setStyle("battle-move-button-left");
         this.moveButtons[i].setAlignment(Alignment2.RIGHT);
      }

      for(i = 0; i < this.moveButtons.length; ++i) {
         short s;
         // Slot 4 is not one of the model's moves; it shows the sélection id passed to the
         // constructor.
         if (i == 4) {
            s = sélection;
         } else {
            s = pCopy.getModel().getMoveId(i);
         }

         // An id of 0 marks an empty slot. The slot shows "-", is disabled, and has no icon or
         // view, so A on it does nothing.
         if (s == 0) {
            this.moveButtons[i].setText("-");
            this.moveButtons[i].setDescription("");
            this.moveButtons[i].setEnabled(false);
            this.moveButtons[i].getIcon().clear();
            this.moveButtons[i].setView((Widget) null);
            this.moveButtons[i].refresh();
         } else {
            this.moveButtons[i].setEnabled(true);
            UnitData definition = ItemDefinitions.getInstance().getDefinition(s);
            UnitData display = definition;
            this.moveButtons[i].setView(RomViewFactory.createView(definition, pCopy, pCopy.getEffect()));
            this.moveButtons[i].setDescription(BattleText.describe(definition));
            this.moveButtons[i].setText(definition.getDisplayName());
            this.moveButtons[i].setListener(new PackedValueTask(this, queIGot, i));
            PokemonType type = definition.getOwner();
            // For unit id 237, the icon uses pCopy's effect type instead of the definition's owner
            // type.
            if (definition.getUnitId() == 237) {
               type = pCopy.getEffect();
            }

            this.moveButtons[i].getIcon().setIcon(IconAtlas.getAtlas().findRegion(type.getId()));
            this.moveButtons[i].getIcon().setSize(153, 10);
            this.moveButtons[i].setText(display.getDisplayName());
            this.moveButtons[i].refresh();
         }
      }

      // Button 4 ends up disabled even though the loop may have enabled it and given it a
      // listener. Because press checks enabled, A never fires it.
      this.moveButtons[4].setEnabled(false);
      this.returnButton = new ResizableWidget(Strings2.getString(53), 96, 30);
      this.returnButton.setStyle("battle-button-return");
      this.returnButton.setListener(new CloseRunnable(this));
      Group2 root = this.panel.createSequentialGroup();
      Group2[] groups = new Group2[]{this.panel.createParallelGroup().addWidgets(new Widget[]{this.moveButtons[0], this.moveButtons[1], this.moveButtons[4]}), this.panel.createParallelGroup().addWidgets(new Widget[]{this.moveButtons[2], this.moveButtons[3]})};
      this.panel.setVerticalGroup(root.addGroups(groups));
      root = this.panel.createSequentialGroup();
      groups = new Group2[]{this.panel.createParallelGroup().addWidgets(new Widget[]{this.moveButtons[0], this.moveButtons[2]}), this.panel.createParallelGroup().addWidgets(new Widget[]{this.moveButtons[1], this.moveButtons[3]}), this.panel.createParallelGroup().addWidgets(new Widget[]{this.moveButtons[4]})};
      this.panel.setHorizontalGroup(root.addGroups(groups));
      this.addChild(this.panel);
      this.addChild(this.returnButton);
   }

   @Override
   public final boolean isAvailable() {
      return false;
   }

   @Override
   public final void attach(Renderable2 gl) {
      // Sets the panel to screen width by 240; layout later resizes it to 800x115.
      this.panel.setSize(Game2.gameClient.getScreenWidth(), 240);
   }

   @Override
   public final boolean press(int keyCode) {
      if (KeyBindings.matches(keyCode, KeyBindings.keyRight)) {
         // Navigation treats indices as rows of two (0 1 / 2 3 / 4), not the on-screen layout.
         // Right works only from an even index with a next index in range: 0→1 and 2→3, but 1, 3
         // and 4 stay put.
         if ((this.selectedIndex + 1) % this.columns != 0 && this.selectedIndex + 1 < this.moveButtons.length) {
            ++this.selectedIndex;
         }
      } else if (KeyBindings.matches(keyCode, KeyBindings.keyLeft)) {
         // Left works only from an odd index: 1→0 and 3→2. From 0, 2 or 4, (index+1)%2 is 1, so
         // nothing moves.
         if ((this.selectedIndex + 1) % this.columns != 1) {
            --this.selectedIndex;
         }
      } else if (KeyBindings.matches(keyCode, KeyBindings.keyUp)) {
         // Up subtracts a row when the result stays at 0 or above: 2→0, 3→1, 4→2.
         if (this.selectedIndex - this.columns >= 0) {
            this.selectedIndex -= this.columns;
         }
      } else if (KeyBindings.matches(keyCode, KeyBindings.keyDown) && this.selectedIndex + this.columns < this.moveButtons.length) {
         this.selectedIndex += this.columns;
      }

      // Focus is re-requested after every key, including keys that are not arrows.
      if (this.selectedIndex >= 0 && this.selectedIndex < this.moveButtons.length) {
         FocusManager.requestFocus(this.moveButtons[this.selectedIndex]);
      }

      // A needs canSelect() and an enabled button. It then runs the button model's update
      // listeners, which hold the PackedValueTask set in the constructor.
      if (KeyBindings.matches(keyCode, KeyBindings.keyA) && this.canSelect()) {
         Button button = this.moveButtons[this.selectedIndex];
         if (button.enabled) {
            ListenerArrays.runAll(button.model.updateListeners);
         }
      } else if (KeyBindings.matches(keyCode, KeyBindings.keyB)) {
         this.onInput((byte)-1);
      }

      // Every key is reported as handled, whether or not it matched a binding.
      return true;
   }

   @Override
   public final void layout() {
      this.panel.setSize(800, 115);
      // Integer division shifts the panel down by a quarter of the screen height above 500. For a
      // height of 720 the offset is (720-500)/4 = 55, so the panel top is 405.
      var verticalOffset = (Game2.gameClient.getScreenHeight() - 500) / 4;
      // Half the screen width minus 400 centres the 800-wide panel; a width of 1280 gives x = 240.
      this.panel.setPosition(Game2.gameClient.getScreenWidth() / 2 - 400, 350 + verticalOffset);
      // The size set here overrides both pack() and the 96x30 size given in the constructor.
      this.returnButton.pack();
      this.returnButton.setSize(128, 24);
      // Right- and bottom-aligns the button inside the panel. With a 1280-wide screen and an
      // 800-wide panel, x = 240 + 800 - 128 = 912.
      this.returnButton.setPosition(Game2.gameClient.getScreenWidth() / 2 - 400 + this.panel.getWidth() - ((Widget)this.returnButton).width, 350 + verticalOffset + this.panel.getHeight() - this.returnButton.height);
      this.layoutChildren();
   }

   @Override
   public final void update(int width, int height) {
   }

   @Override
   public final boolean isEnabled() {
      return false;
   }
}
