/*
 * Inventory slot widget that shows an item's icon, stack caption, tooltip and an optional count
 * overlay, and carries drag-and-drop style flags. The constructor and setItem store the item
 * fields and then call refresh, which sets the caption and tooltip, and updateIcon, which picks
 * the image. Positive ids use the item's own sprite, negative ids look up a unit definition and
 * choose an icon by its owner kind, and zero clears the icon. Label size and padding are read only
 * in updateIcon, so changing them takes effect only after another updateIcon call.
 */
package app.game;

public abstract class ItemSlot13 extends WidgetBase {
   public static final InternedName DRAG_ACTIVE = InternedName.intern("dragActive");
   /**
    * updateDropStyles sets these two flags; they are never both true at once.
    */
   public static final InternedName DROP_OK = InternedName.intern("dropOk");
   public static final InternedName DROP_BLOCKED = InternedName.intern("dropBlocked");
   public SourceWrapper dragSource;
   public boolean disabled;
   public short slotIndex;
   public short itemId;
   public int count;
   public short stackCount;
   public byte variant;
   public boolean draggable;
   public Runnable dropCallback;
   public int iconPaddingX = 6;
   public int iconPaddingY = 4;
   public int labelWidth = 24;
   public int labelHeight = 24;
   /**
    * Reset to 100 on every refresh.
    */
   public int alpha;
   /**
    * An empty string means no count overlay is drawn.
    */
   public String countText = "";

   public ItemSlot13(short itemId, int count, short stackCount, short slotIndex, boolean draggable) {
      super("", "");
      this.setStyleClass("item-slot");
      this.slotIndex = slotIndex;
      this.itemId = itemId;
      this.count = count;
      this.stackCount = stackCount;
      this.draggable = draggable;
      this.refresh();
      this.updateIcon();
   }

   public void refresh() {
      ListenerArrays.runAll(SlotEvents.REFRESH);
      this.alpha = 100;
      short id;
      // Ids below 1, negative unit ids included, get no caption and no tooltip.
      if ((id = this.itemId) < 1) {
         this.setText("");
         this.tooltip = null;
         this.invalidate();
      } else {
         Item item = ItemRegistry.INSTANCE.getOrCreate(id);
         // A stack count of -1 or less hides the caption; 5 shows "5x".
         if (this.stackCount > -1) {
            this.setText(this.stackCount + "x");
         } else {
            this.setText("");
         }

         // Items with an owner get the full tooltip, which uses the slot's variant; others get the
         // battle text tooltip.
         if (item.owner != null) {
            this.tooltip = new ItemTooltip(item, this.variant, true, true, "");
            this.invalidate();
         } else {
            this.tooltip = BattleText.tooltipFor(item, true, false);
            this.invalidate();
         }

      }
   }

   @Override
   public boolean handleEvent(InputEvent event) {
      // A release of type 4 with button 0 is consumed even when no drop callback is set, so it
      // never reaches the base handler.
      if (event.isUp() && event.type == 4 && event.button == 0) {
         if (this.dropCallback != null) {
            this.dropCallback.run();
         }

         return true;
      } else {
         return super.handleEvent(event);
      }
   }

   public final void setDropCallback(Runnable callback) {
      this.dropCallback = callback;
   }

   public void updateIcon() {
      short id;
      if ((id = this.itemId) == 0) {
         this.icon.clear();
      } else if (id < 0) {
         UnitData unitDef;
         // The unit id is the negated item id, so -12 looks up definition 12. An unknown
         // definition clears the icon and returns before the sizing and the offset.
         if ((unitDef = ItemDefinitions.getInstance().getDefinition((short)(id * -1))) == null) {
            this.icon.clear();
            return;
         }

         // Negative ids refer to unit definitions; the icon depends on the owner kind.
         switch(unitDef.owner.ordinal()) {
         case 0:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5420, false));
            break;
         case 1:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5335, false));
            break;
         case 2:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5421, false));
            break;
         case 3:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5333, false));
            break;
         case 4:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5353, false));
            break;
         case 5:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5350, false));
            break;
         case 6:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5403, false));
            break;
         case 7:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5392, false));
            break;
         case 8:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5401, false));
            break;
         case 9:
         // Ordinal 9 and any ordinal beyond 17 fall back to sprite 0.
         default:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)0, false));
            break;
         case 10:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5388, false));
            break;
         case 11:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5422, false));
            break;
         case 12:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5349, false));
            break;
         case 13:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5351, false));
            break;
         case 14:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5330, false));
            break;
         case 15:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5334, false));
            break;
         case 16:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5329, false));
            break;
         case 17:
            this.icon.setImage(SpriteCache.instance.getSpriteOrDefault((short)5328, false));
         }

         this.icon.setSize(this.labelWidth, this.labelHeight);
      } else {
         this.icon.setImage(SpriteCache.instance.getSpriteOrDefault(this.itemId, false));
         this.icon.setSize(this.labelWidth, this.labelHeight);
      }

      // Reached on every path except the unknown-definition return.
      this.icon.setOffset(this.iconPaddingX, this.iconPaddingY);
   }

   public void setPadding(int px, int py) {
      this.iconPaddingX = px;
      this.iconPaddingY = py;
   }

   /**
    * Takes effect only on the next updateIcon call.
    */
   public final void enlargeLabel() {
      this.labelWidth = 48;
      this.labelHeight = 48;
   }

   /** The count overlay, beside the caption (a hotbar slot's key name). */
   public final void setCountText(String text) {
      this.countText = text;
   }

   /** Draws the count overlay over the icon; Forced choice: at the inner bottom right. */
   @Override
   public void renderOverlay(InputEvent2 gui) {
      super.renderOverlay(gui);
      TurnListener renderer;
      // The renderer is cast to GuiFont. The text is right-aligned: x is the inner right minus the
      // text width, and y is the inner bottom minus one line height.
      if (!this.countText.isEmpty() && (renderer = this.textRenderer) != null) {
         GuiFont font = (GuiFont) renderer;
         font.drawText(this.state, this.getInnerRight() - font.computeTextWidth(this.countText), this.getInnerBottom() - font.getLineHeight(), this.countText);
      }
   }

   public final void disableDrag() {
      this.draggable = false;
   }

   public void setItem(byte variant, short itemId, short stackCount) {
      this.itemId = itemId;
      // An empty or negative id stores a stack count of 0.
      if (itemId <= 0) {
         stackCount = 0;
      }

      this.stackCount = stackCount;
      this.variant = variant;
      this.refresh();
      this.updateIcon();
   }

   public void onDropped(SortedItem droppedItem) {
   }

   public final void setDragSource(SourceWrapper source) {
      this.dragSource = source;
   }

   public final void updateDropStyles(boolean isDragTarget, boolean isDropAllowed) {
      // When isDragTarget is false both flags clear; otherwise exactly one of them is set.
      this.state.setFlag(DROP_OK, isDragTarget && isDropAllowed);
      this.state.setFlag(DROP_BLOCKED, isDragTarget && !isDropAllowed);
   }

   @Override
   public void draw(InputEvent2 event) {
      // A disabled slot draws nothing through this method.
      if (!this.disabled) {
         super.draw(event);
      }

   }

   @Override
   public void paintDragOverlay(InputEvent2 canvas, int offsetX, int offsetY, int depth) {
   }
}
