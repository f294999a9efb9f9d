/*
 * Builds a scrollable single-column menu of buttons. First comes one button per data-table record
 * that passes its inventory and world filters. Then come the inventory's item codes, sorted by
 * name. A close button is last. Up and down keys move a clamped selection that receives focus and
 * is scrolled into view. A activates the selected button and B activates the last one. onAttach
 * restores focus to the stored selection.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class MainMenu extends Actor2 implements Focusable {

   /**
    * Buttons in display order. The constructor adds the close button last, and the B key relies on
    * that.
    */
   public ArrayList entries = new ArrayList();
   public Panel scene;
   public ScrollPane listView;
   /**
    * Index into entries. Each handler clamps it to 0..size-1 before use, and it persists across
    * attachments.
    */
   public int selectedIndex = 0;


   public MainMenu() {
      this.setStyle("base-frame-padded");
      this.setTitle(Strings2.get(8));
      this.setAlign(1);
      this.scene = new Panel();
      // Every button is added to both groups below, so the parallel horizontal group and
      // sequential vertical group place them in one column.
      this.scene.setHorizontalGroup(this.scene.createParallelGroup());
      this.scene.setVerticalGroup(this.scene.createSequentialGroup());
      this.listView = new ScrollPane(this.scene);
      this.setContent(this.listView);
      Iterator records = DataTables.getInstance().getRecords().values().iterator();

      while(records.hasNext()) {
         ItemDef record = (ItemDef)records.next();
         // A value of -1 means no requirement. A record is skipped when it names an id the
         // inventory lacks, or a flags value other than the session's worldId.
         if(record.getId() != -1 && !Game2.session.getInventory().contains(record.getCategory(), record.getId())
               || record.getFlags() != -1 && record.getFlags() != Game2.session.worldId) {
            continue;
         }

         short type = (short)record.getType();
         Button button;
         (button = new Button(record.getName() + " " + record.getDisplayName())).setHandler(new DispatchTask8(this, type));
         this.scene.horizontalGroup.add(button);
         this.scene.verticalGroup.add(button);
         this.entries.add(button);
      }

      ArrayList codes = new ArrayList();
      Iterator registered = ItemRegistry2.getInstance().createView().iterator();

      ItemCode itemCode;
      while(registered.hasNext()) {
         // Only item codes the inventory contains get a button.
         if(Game2.session.getInventory().containsCode((itemCode = (ItemCode)registered.next()).getCode())) {
            codes.add(itemCode);
         }
      }

      // Item codes are sorted by name, while the data-table buttons above keep the record map's
      // iteration order.
      Collections.sort(codes, new ItemCodeNameComparator());
      Iterator sorted = codes.iterator();

      while(sorted.hasNext()) {
         short code = (itemCode = (ItemCode)sorted.next()).getCode();
         Button button;
         (button = new Button(itemCode.getDescription() + " " + itemCode.getName())).setHandler(new ItemSendTask(this, code));
         this.scene.horizontalGroup.add(button);
         this.scene.verticalGroup.add(button);
         this.entries.add(button);
      }

      Button closeButton;
      (closeButton = new Button(Strings2.get(65))).setHandler(new SessionShutdownTask(this));
      this.scene.horizontalGroup.add(closeButton);
      this.scene.verticalGroup.add(closeButton);
      this.entries.add(closeButton);
      this.setSize(210, 250);
      this.setMinSize(210, 250);
   }

   @Override
   public final void onAttach(InputEvent2 canvas) {
      // With an empty list the first clamp gives -1 and the second gives 0. selected is then null
      // and focus is skipped.
      if(this.selectedIndex >= this.entries.size()) {
         this.selectedIndex = this.entries.size() - 1;
      }

      if(this.selectedIndex < 0) {
         this.selectedIndex = 0;
      }

      Button selected;
      if(this.selectedIndex >= this.entries.size()) {
         selected = null;
      } else {
         selected = (Button)this.entries.get(this.selectedIndex);
      }

      if(selected != null) {
         FocusManager.requestFocus(selected);
         if(this.listView != null) {
            this.listView.scrollToActor(selected);
         }
      }

   }

   @Override
   public final boolean handleEvent(InputEvent event) {
      // Only key-down events whose type passes isSolidType are handled here. Everything else falls
      // through to the superclass.
      if(TypeFlags.isSolidType(event.type) && event.isDown()) {
         int keyCode = event.keyCode;
         if(KeyBindings.matches(keyCode, KeyBindings.keyUp)) {
            // Moving up from 0 stays at 0, and moving down from the last entry stays there; there
            // is no wraparound.
            --this.selectedIndex;
            if(this.selectedIndex >= this.entries.size()) {
               this.selectedIndex = this.entries.size() - 1;
            }

            if(this.selectedIndex < 0) {
               this.selectedIndex = 0;
            }

            Button selected;
            if(this.selectedIndex >= this.entries.size()) {
               selected = null;
            } else {
               selected = (Button)this.entries.get(this.selectedIndex);
            }

            if(selected != null) {
               FocusManager.requestFocus(selected);
               if(this.listView != null) {
                  this.listView.scrollToActor(selected);
               }
            }

            return true;
         }

         if(KeyBindings.matches(keyCode, KeyBindings.keyDown)) {
            ++this.selectedIndex;
            if(this.selectedIndex >= this.entries.size()) {
               this.selectedIndex = this.entries.size() - 1;
            }

            if(this.selectedIndex < 0) {
               this.selectedIndex = 0;
            }

            Button selected;
            if(this.selectedIndex >= this.entries.size()) {
               selected = null;
            } else {
               selected = (Button)this.entries.get(this.selectedIndex);
            }

            if(selected != null) {
               FocusManager.requestFocus(selected);
               if(this.listView != null) {
                  this.listView.scrollToActor(selected);
               }
            }

            return true;
         }

         if(KeyBindings.matches(keyCode, KeyBindings.keyA)) {
            if(this.selectedIndex >= this.entries.size()) {
               this.selectedIndex = this.entries.size() - 1;
            }

            if(this.selectedIndex < 0) {
               this.selectedIndex = 0;
            }

            Button selected;
            if(this.selectedIndex >= this.entries.size()) {
               selected = null;
            } else {
               selected = (Button)this.entries.get(this.selectedIndex);
            }

            // Running the selected button's model update listeners activates it as if clicked.
            ListenerArrays.runAll(selected.model.updateListeners);
            return true;
         }

         if(KeyBindings.matches(keyCode, KeyBindings.keyB)) {
            // B activates the last entry, the close button added by the constructor.
            ListenerArrays.runAll(((Button)this.entries.get(this.entries.size() - 1)).model.updateListeners);
            return true;
         }
      }

      return super.handleEvent(event);
   }

   @Override
   public final void layout() {
      // The scene is sized and validated before the scroll pane, so the pane lays out around
      // content that is already measured.
      this.scene.setSize(186, 10);
      this.scene.validate();
      this.listView.setSize(210, 250);
      this.listView.validate();
      this.listView.setPadding(7, 7, 7, 7);
      super.layout();
   }
}
