/*
 * Builds a panel of buttons and drives them from the keyboard. Each button is added to both the
 * sequential and the parallel group of the panel. Up and down move a clamped selection and move
 * focus to it. A runs the selected button's update listeners, and B runs the last button's. The
 * middle button exists only when the session inventory contains item (1, 303).
 */
package app.game;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChannelWidget extends Widget implements Focusable {
   public final Panel layout;
   /**
    * May go out of range after a key press; getSelected clamps it back before use.
    */
   public int selectedIndex;
   public ArrayList buttons;

   public ChannelWidget() {
      this.selectedIndex = 0;
      this.buttons = new ArrayList();
      this.setId("channelwidget");
      this.layout = new Panel();
      Group2 horizontalGroup = this.layout.createSequentialGroup();
      Group2 verticalGroup = this.layout.createParallelGroup();
      Button button;
      (button = new Button(Strings2.get(240361))).setAction(new GameStateResumeTask(this));
      this.buttons.add(button);
      if (Game2.session.getInventory().contains((byte)1, (short)303)) {
         button = new Button(Strings2.get(8));
         FlagResetTask flagResetTask = new FlagResetTask(this);
         button.setAction(flagResetTask);
         this.buttons.add(button);
      }

      button = new Button(Strings2.get(65));
      DisableTask disableTask = new DisableTask(this);
      button.setAction(disableTask);
      this.buttons.add(button);

      Button current;
      // The loop update adds each button to the vertical group right after the body adds it to the
      // horizontal one, so both groups hold the same order.
      for(Iterator iterator = this.buttons.iterator(); iterator.hasNext(); verticalGroup.add(current)) {
         horizontalGroup.add(current = (Button)iterator.next());
      }

      this.layout.setHorizontalGroup(horizontalGroup.build());
      this.layout.setVerticalGroup(verticalGroup);
      this.addChild(this.layout);
   }

   @Override
   public final void onAttach(InputEvent2 event) {
      if (this.getSelected() != null) {
         FocusManager.requestFocus(this.getSelected());
      }

   }

   @Override
   public final boolean handleEvent(InputEvent event) {
      // Only key-down events of a type TypeFlags reports as solid are handled; everything else
      // falls through to the superclass.
      if (TypeFlags.isSolidType(event.type) && event.isDown()) {
         int keyCode = event.keyCode;
         if (KeyBindings.matches(keyCode, KeyBindings.keyUp)) {
            // May reach -1 here; getSelected clamps it to 0, so pressing up on the first button
            // keeps it selected.
            --this.selectedIndex;
            if (this.getSelected() != null) {
               FocusManager.requestFocus(this.getSelected());
            }

            return true;
         }

         if (KeyBindings.matches(keyCode, KeyBindings.keyDown)) {
            ++this.selectedIndex;
            if (this.getSelected() != null) {
               FocusManager.requestFocus(this.getSelected());
            }

            return true;
         }

         if (KeyBindings.matches(keyCode, KeyBindings.keyA)) {
            ListenerArrays.runAll(this.getSelected().model.updateListeners);
            return true;
         }

         if (KeyBindings.matches(keyCode, KeyBindings.keyB)) {
            // B always acts on the last button in the list, which the constructor fills with the
            // DisableTask button.
            ListenerArrays.runAll(((Button)this.buttons.get(this.buttons.size() - 1)).model.updateListeners);
            return true;
         }
      }

      return super.handleEvent(event);
   }

   @Override
   public final void dispose() {
      // The panel is packed before the widget, so the widget's own pack sees the panel's size
      // before centering.
      this.layout.pack();
      this.pack();
      this.align(Alignment2.CENTER);
   }

   /**
    * Clamps and stores the index. With 3 buttons, index 5 becomes 2 and index -1 becomes 0. With
    * an empty list the index ends at 0 and null is returned.
    */
   public final Button getSelected() {
      if (this.selectedIndex >= this.buttons.size()) {
         this.selectedIndex = this.buttons.size() - 1;
      }

      if (this.selectedIndex < 0) {
         this.selectedIndex = 0;
      }

      return this.selectedIndex >= this.buttons.size() ? null : (Button)this.buttons.get(this.selectedIndex);
   }
}
