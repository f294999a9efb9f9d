/*
 * Builds a dialog with one box per cooldown entry, each with a label and six item slots, laid out
 * three boxes to a row. The constructor builds the widgets and the group layout, then calls
 * refreshSlots, which resolves each stored id to an item from the party channel or else the PC
 * channel. During a drag, onHover and setHovered track hovering and keep a single highlighted
 * cell.
 */
package app.game;

/**
 * Dialog listing the storage boxes, each shown with its label and six slots.
 */
public final class StorageDialog extends Panel {

   static {
      InternedName.intern("filtered");
      InternedName.intern("obey");
   }

   public final PcFrame owner;
   public final ItemSlot10[][] slots;

   // The slot a drag started from; hover tracking only runs while it is set.
   public MonsterSlot selectedCell;

   // The slot currently under the cursor.
   public MonsterSlot hoveredCell;
   public final TextLabel2[] boxPanels;

   public StorageDialog(PcFrame owner) {
      this.setLayoutName("dialoglayout");
      this.owner = owner;
      // The box count comes from the character data, and each box gets six slots and one label.
      byte count = ColorKey.scaleCode(Game2.session.characterData.extra);
      this.slots = new ItemSlot10[count][6];
      this.boxPanels = new TextLabel2[count];
      // A single drag listener is shared by every slot.
      SlotDragListener listener = new SlotDragListener(this);
      Group2 dialogGroup = this.createSequentialGroup();
      Group2 buttonGroup = this.createParallelGroup();
      // dialogGroup becomes the vertical group and buttonGroup the horizontal one; layout and col
      // collect the current row's boxes for each.
      Group2 layout = this.createParallelGroup();
      Group2 col = this.createSequentialGroup();
      dialogGroup.build();

      for(byte slot = 0; slot < count; slot++) {
         MonsterSlot[] rowSlots = new MonsterSlot[3];
         Group2 dragSlots = this.createSequentialGroup();
         Group2 itemGroup = this.createParallelGroup();
         ColorKey colorKey = Game2.session.getCooldowns().getOrCreateEntry(slot);
         this.boxPanels[slot] = new TextLabel2();
         this.boxPanels[slot].addListener(new ButtonActionListener(owner, colorKey));
         dragSlots.addChild(this.createParallelGroup().add(this.boxPanels[slot]));
         itemGroup.addChild(this.createSequentialGroup().add(this.boxPanels[slot]));

         // Six slots per box, added in rows of three.
         int filled = 0;
         for(byte index = 0; index < 6; index++) {
            ItemSlot10 item = new ItemSlot10(owner.getProfile(), colorKey, index);
            this.slots[slot][index] = item;
            this.slots[slot][index].setDragListener(listener);
            rowSlots[filled++] = item;
            // After every third slot, the row of three is added and filled restarts, so six slots
            // make two rows.
            if (filled % rowSlots.length == 0) {
               filled = 0;
               dragSlots.addChild(this.createParallelGroup().add(rowSlots));
               itemGroup.addChild(this.createSequentialGroup().add(rowSlots));
            }
         }

         layout.addChild(dragSlots);
         col.addChild(itemGroup);
         // Boxes are placed three to a row.
         if ((slot + 1) % 3 > 0) {
            col.addGap(25);
         }

         // After a row's third box, its groups are attached and new ones are started for the next
         // row.
         if ((slot + 1) % 3 == 0) {
            dialogGroup.addChild(layout);
            buttonGroup.addChild(col);
            dialogGroup.build();
            layout = this.createParallelGroup();
            col = this.createSequentialGroup();
         }
      }

      // The extra button appears only with fewer than 30 boxes and the cache setting on; pressing
      // it runs notifyOpened.
      if (count < 30 && GameConfig.useCache) {
         Button button = new Button(Strings2.getString(4018));
         button.setAction(() -> notifyOpened(owner));
         dialogGroup.addGap(15);
         dialogGroup.addChild(this.createSequentialGroup(button));
         buttonGroup.addChild(this.createSequentialGroup(button).build());
      }

      dialogGroup.build();
      this.setHorizontalGroup(this.createSequentialGroup().addGroup(buttonGroup));
      this.setVerticalGroup(this.createParallelGroup().addGroup(dialogGroup));
      if (Game2.isMobileOrHeadless()) {
         this.createSequentialGroup().build();
      }

      this.refreshSlots();
   }

   /**
    * Each slot's id from the entry's params is looked up first in the party channel and then in
    * the PC channel. If neither has it, the icon, overlay and tooltip are cleared.
    */
   public final void refreshSlots() {
      EntryCache cache = Game2.session.cooldowns;

      for(byte index = 0; index < ColorKey.scaleCode(Game2.session.characterData.extra); index++) {
         ColorKey packet = cache.getOrCreateEntry(index);

         for(byte slotIndex = 0; slotIndex < this.slots[index].length; slotIndex++) {
            // An entry may belong to the party or to the PC.
            GameState item = Game2.session.getChannel(BattleMode.PARTY).find(packet.params[slotIndex]);
            if (item == null) {
               item = Game2.session.getChannel(BattleMode.PC).find(packet.params[slotIndex]);
            }

            ItemSlot10 slot = this.slots[index][slotIndex];
            slot.item = item;
            slot.refreshSlot(item, slot.slotData);
            if (item != null) {
               BattleManager manager = BattleManager.instance;
               short classId = item.model.getClassId();
               // The overlay is the first frame for the item's usability, class and style, and the
               // tooltip shows after a delay of 150.
               slot.addOverlay(manager.getFrames(item.getUsability(), classId, item.model.getStyle())[0]);
               slot.tooltip = BattleText.buildSprite(item, false, false);
               slot.refresh();
               slot.tooltipDelay = 150;
            } else {
               slot.icon.sprite.clearFrames();
               slot.addOverlay(null);
               slot.tooltip = null;
               slot.refresh();
            }

            // The health bar is disabled for every slot, whether filled or empty.
            slot.healthBar.setEnabled(false);
         }

         // An empty label falls back to string 2360 with the 1-based box number, so box 0 shows 1.
         if (!packet.label.isEmpty()) {
            this.boxPanels[index].setText(packet.label);
         } else {
            this.boxPanels[index].setText(Strings2.formatString(2360, Integer.toString(index + 1)));
         }
      }

   }

   @Override
   public final void applyThemeBackground(Renderable2 message) {}

   @Override
   public final void layoutChildren() {
      super.layoutChildren();
   }

   /**
    * Queues a CacheTask on the main queue, then removes the owner's plus button from its tabbed
    * pane if there is one.
    */
   public static void notifyOpened(PcFrame owner) {
      TaskQueue.main.submit(new CacheTask(owner));
      if (owner.plusButton != null) {
         owner.tabbedPane.remove(owner.plusButton);
      }

   }

   /**
    * Runs only while a drag source is set; when no MonsterSlot is found at the point, the hover is
    * cleared.
    */
   public final void onHover(InputEvent e) {
      if (this.selectedCell != null) {
         Widget hit = Console.instance.hitTest(e.x, e.y);
         if (!(hit instanceof MonsterSlot)) {
            // Try the hit widget's parent, then the HUD or the party panel.
            if (hit.parent instanceof MonsterSlot) {
               this.setHovered((MonsterSlot)hit.parent);
               return;
            } else {
               hit = Game2.isNotHeadless() ? Console.instance.hud.hitTest(e.x, e.y) : this.owner.partyPanel.hitTest(e.x, e.y);
               if (!(hit instanceof MonsterSlot)) {
                  this.setHovered(null);
                  return;
               }

               this.setHovered((MonsterSlot)hit);
            }
         } else {
            this.setHovered((MonsterSlot)hit);
         }

      }
   }

   /**
    * Switching cells first clears the old cell's drop state, so at most one cell shows as hovered;
    * passing the current cell again does nothing.
    */
   public final void setHovered(MonsterSlot cell) {
      if (cell != this.hoveredCell) {
         if (this.hoveredCell != null) {
            this.hoveredCell.updateDropState(false, false);
         }

         this.hoveredCell = cell;
         if (cell != null) {
            // The second flag is set when the cell is the drag source or is being dragged.
            cell.updateDropState(true, cell == this.selectedCell || cell.dragging);
         }

      }
   }
}
