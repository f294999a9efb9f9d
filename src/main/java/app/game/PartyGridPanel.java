/*
 * Shows one page of 60 slots as six rows of ten and keeps them in step with the session's PC
 * channel. The constructor creates the slots, numbered from page times 60, gives each the same
 * drag dispatcher and builds layout groups row by row. refreshSlots then sets each slot's overlay,
 * occupant, tooltip and filtered and obey flags from the stored item and the owner's filters.
 * handleTap and setSelected keep one selected slot, clearing drop state on the old slot before
 * marking the new one.
 */
package app.game;

import java.util.Iterator;

public final class PartyGridPanel extends Panel {
   public static final InternedName FILTERED_TAG;
   public static final InternedName OBEY_TAG;
   public final MonsterSlot[] slots;
   public final PcFrame owner;
   public int page;
   public MonsterSlot hoverSlot;
   public MonsterSlot selectedSlot;
   public Paint normalFrame;
   public Paint hoverFrame;

   public PartyGridPanel(PcFrame owner, int page) {
      this.setStyle("pc-grid");
      this.owner = owner;
      this.slots = new MonsterSlot[60];
      this.page = page;
      PointerDispatcher dispatcher = new PointerDispatcher(this);
      Group2 columns = this.createParallelGroup();
      Group2 rows = this.createSequentialGroup();
      // Holds the slots of the row being built; rowCount is the next free position in it.
      MonsterSlot[] row = new MonsterSlot[10];
      int rowCount = 0;

      for (short index = 0; index < this.slots.length; index++) {
         // Slot numbers run across pages: page 2, index 5 gives slot 125.
         MonsterSlot slot = new MonsterSlot(owner.getProfile(), (short)(page * 60 + index));
         this.slots[index] = slot;
         slot.setDragListener(dispatcher);
         int next = rowCount + 1;
         row[rowCount] = slot;
         // every ten slots form one row of the layout
         if (next % 10 == 0) {
            // Example: after index 9, next is 10, so the full row goes into both groups and
            // rowCount restarts at 0; 60 slots make six rows.
            rowCount = 0;
            columns.add(this.createSequentialGroup().addComponents(row));
            rows.add(this.createParallelGroup().addComponents(row));
         } else {
            rowCount = next;
         }
      }

      this.setVerticalGroup(this.createParallelGroup().addGroup(rows));
      this.setHorizontalGroup(this.createSequentialGroup().addGroup(columns));
      // A null query refreshes every slot with no search applied.
      this.refreshSlots(null);
   }

   @Override
   public final void applyThemeBackground(Renderable2 renderable) {
   }

   public final void refreshSlots(String[] query) {
      // Nothing is refreshed while the session has no PARTY channel; only the PC channel is read
      // after that check.
      if (Game2.session.getChannel(BattleMode.PARTY) != null) {
         // A single empty search term counts as no query at all.
         if (query != null && query.length == 1 && query[0].isEmpty()) {
            query = null;
         }

         // Example: page 3 reads PC slots 180 to 239.
         short base = (short)(this.page * 60);
         BattleManager battleManager = BattleManager.instance;
         short index = 0;

         while(index < this.slots.length) {
            GameState item;
            if ((item = Game2.session.getChannel(BattleMode.PC).getSlot((short)(base + index))) != null) {
               Paint background;
               // normalFrame, a tinted copy, and hoverFrame, the plain background, are both taken
               // from the first occupied slot with a background and then kept for later refreshes.
               if (this.normalFrame == null && (background = ((Widget)this.slots[index]).background) != null) {
                  this.normalFrame = background.withTint(new Frame(-11228074));
               }

               if (this.hoverFrame == null && (background = ((Widget)this.slots[index]).background) != null) {
                  this.hoverFrame = background;
               }

               short spriteId = item.model.getSpriteId();
               // Only the first icon returned for the item's usability, sprite and palette becomes
               // the overlay.
               this.slots[index].addOverlay(battleManager.iconsFor(item.getUsability(), spriteId, item.model.getPaletteId())[0]);
               this.slots[index].setOccupant(item);
               ((Widget)this.slots[index]).tooltip = BattleText.describe(item, false, false);
               ((Widget)this.slots[index]).refresh();
               this.slots[index].tooltipDelay = 150;
               PcFrame frame = this.owner;
               Iterator iterator = frame.components.iterator();
               boolean filtered;

               // every filter has to match before the search query is applied
               while(true) {
                  // Any filter that rejects the item ends the loop with filtered false. If all
                  // pass, filtered is true only when there is a query or at least one filter and
                  // the item matches the query tags, so no filters and no query leave every slot
                  // unfiltered.
                  if (iterator.hasNext()) {
                     if (((Message)iterator.next()).isValid(item.model, item.iconSet)) {
                        continue;
                     }
                  } else if ((query != null || frame.components.size() != 0) && item.matchesTags(query)) {
                     filtered = true;
                     break;
                  }

                  filtered = false;
                  break;
               }

               TimedFlagMap flags = ((Widget)this.slots[index]).state;
               flags.set(FILTERED_TAG, filtered);
               // obey is set when the model's abilityIndex is above the level the client flags
               // give for the active layer.
               flags.set(OBEY_TAG, item.model.abilityIndex > Game2.session.clientFlags.levelFor(Game2.unitRegistry.activeLayer));
            } else {
               // Empty slots lose their sprite frames, overlay, occupant and tooltip.
               this.slots[index].icon.sprite.clearFrames();
               this.slots[index].addOverlay(null);
               this.slots[index].setOccupant(null);
               ((Widget)this.slots[index]).tooltip = null;
               ((Widget)this.slots[index]).refresh();
            }

            // Every refresh disables the health bar, whether the slot is occupied or not.
            this.slots[index].healthBar.setEnabled(false);
            ++index;
         }

      }
   }

   @Override
   public final void layoutChildren() {
      super.layoutChildren();
   }

   /**
    * Taps change selection only while a slot is hovered. A hit on a slot's child selects that
    * slot. Otherwise a second hit test runs on the HUD, or on the owner's party panel when
    * headless. A miss there clears the selection.
    */
   public final void handleTap(InputEvent event) {
      if (this.hoverSlot != null) {
         Widget hit;
         if (!((hit = Console.instance.hitTest(event.x, event.y)) instanceof MonsterSlot)) {
            Widget parent;
            if ((parent = hit.parent) instanceof MonsterSlot) {
               this.setSelected((MonsterSlot)parent);
               return;
            }

            if (Game2.isNotHeadless()) {
               hit = Console.instance.hud.hitTest(event.x, event.y);
            } else {
               hit = this.owner.partyPanel.hitTest(event.x, event.y);
            }

            if (!(hit instanceof MonsterSlot)) {
               this.setSelected(null);
               return;
            }
         }

         this.setSelected((MonsterSlot)hit);
      }
   }

   public final void setSelected(MonsterSlot slot) {
      // Reselecting the current slot does nothing; the second flag passed to updateDropState is
      // true when the new slot is hovered or being dragged.
      if (slot != this.selectedSlot) {
         if (this.selectedSlot != null) {
            this.selectedSlot.updateDropState(false, false);
         }

         this.selectedSlot = slot;
         if (slot != null) {
            slot.updateDropState(true, slot == this.hoverSlot || slot.dragging);
         }
      }

   }

   static {
      // Interned keys for the per-slot state flags set in refreshSlots.
      FILTERED_TAG = InternedName.intern("filtered");
      OBEY_TAG = InternedName.intern("obey");
   }
}
