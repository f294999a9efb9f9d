/*
 * Shows one inventory item in a 600-wide panel on the right of its parent: a title, either a
 * scrolling description or an ItemTooltip, a preview sprite, and up to eight action buttons.
 * showItem hides every button and fills in the content. It then shows again only the buttons whose
 * conditions the item meets, binding each to an action that captures that item. Last, it calls
 * layoutChildren, which stacks the visible buttons down the right edge. The click handlers act
 * through the parent InventoryScreen, the owner HudManager, the Console and the static Game2
 * state.
 */
package app.game;

public final class InventoryItemInfo extends Widget {
   /**
    * Read by onStoreClicked for shopMode and the owner HudManager; the other handlers cast parent
    * to InventoryScreen instead.
    */
   public final InventoryScreen screen;
   public TextLabel2 titleLabel;
   public TextLabel2 descLabel;
   public ScrollPane descScroll;
   public Button primaryButton;
   public Button secondaryButton;
   public Button tertiaryButton;
   public Button consumeButton;
   public Button sellButton;
   public Button linkButton;
   public Button dropButton;
   public Button tradeButton;
   public SpriteLabel preview;
   public ItemTooltip tooltip;

   /**
    * Every button starts hidden until showItem decides which ones apply; the preview is added as
    * the last child.
    */
   public InventoryItemInfo(InventoryScreen screen) {
      this.setName("inventory-item-info");
      this.screen = screen;
      this.titleLabel = new TextLabel2();
      this.descLabel = new TextLabel2();
      this.descScroll = new ScrollPane(this.descLabel);
      this.primaryButton = new Button(Strings2.getString(1410));
      this.secondaryButton = new Button(Strings2.getString(3006));
      this.tertiaryButton = new Button(Strings2.getString(1412));
      this.consumeButton = new Button(Strings2.getString(1414));
      this.sellButton = new Button(Strings2.getString(1411));
      this.linkButton = new Button(Strings2.getString(8551));
      this.dropButton = new Button(Strings2.getString(8571));
      this.tradeButton = new Button(Strings2.getString(1424));
      this.preview = new SpriteLabel(180, 128);
      this.primaryButton.setVisible(false);
      this.secondaryButton.setVisible(false);
      this.tertiaryButton.setVisible(false);
      this.consumeButton.setVisible(false);
      this.sellButton.setVisible(false);
      this.linkButton.setVisible(false);
      this.dropButton.setVisible(false);
      this.tradeButton.setVisible(false);
      this.addComponent(this.titleLabel);
      this.addComponent(this.descScroll);
      this.addComponent(this.primaryButton);
      this.addComponent(this.secondaryButton);
      this.addComponent(this.tertiaryButton);
      this.addComponent(this.consumeButton);
      this.addComponent(this.sellButton);
      this.addComponent(this.linkButton);
      this.addComponent(this.dropButton);
      this.addComponent(this.tradeButton);
      this.addComponent(this.preview);
   }

   @Override
   public final void layoutChildren() {
      // Reads the parent's height, so the panel must be attached before layout runs. With a parent
      // 700 high, the panel is 600 by 640, anchored top-right with offsets 0 and 60, and
      // descScroll is 400 by 590.
      this.setSize(600, this.parent.height - 60);
      this.setAnchor(Alignment2.TOPRIGHT, 0, 60);
      this.descScroll.setSize(400, this.height - 50);
      this.descScroll.setPreferredSize(400, this.height - 50);
      // Each child updates its own layout before the align calls below position it.
      java.util.Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         ((Widget)iterator.next()).updateLayout();
      }

      this.titleLabel.align(Alignment2.TOP, 10);
      this.descScroll.align(Alignment2.TOPLEFT, 40);
      if (this.tooltip != null) {
         this.tooltip.align(Alignment2.TOPLEFT, 40);
      }

      this.preview.align(Alignment2.TOPRIGHT, 50);
      // Visible buttons stack from 180 in steps of 60, in this order, which puts drop before link.
      // For example, with primary, tertiary and sell shown they land at 180, 240 and 300. Hidden
      // buttons take no slot, and trade, being last, does not advance offset.
      int offset = 180;
      if (this.primaryButton.visible) {
         this.primaryButton.align(Alignment2.TOPRIGHT, offset);
         offset += 60;
      }

      if (this.secondaryButton.visible) {
         this.secondaryButton.align(Alignment2.TOPRIGHT, offset);
         offset += 60;
      }

      if (this.tertiaryButton.visible) {
         this.tertiaryButton.align(Alignment2.TOPRIGHT, offset);
         offset += 60;
      }

      if (this.consumeButton.visible) {
         this.consumeButton.align(Alignment2.TOPRIGHT, offset);
         offset += 60;
      }

      if (this.sellButton.visible) {
         this.sellButton.align(Alignment2.TOPRIGHT, offset);
         offset += 60;
      }

      if (this.dropButton.visible) {
         this.dropButton.align(Alignment2.TOPRIGHT, offset);
         offset += 60;
      }

      if (this.linkButton.visible) {
         this.linkButton.align(Alignment2.TOPRIGHT, offset);
         offset += 60;
      }

      if (this.tradeButton.visible) {
         this.tradeButton.align(Alignment2.TOPRIGHT, offset);
      }

   }

   /**
    * Passes a fixed first value, 0 and this item's uid with flag 0; onLinkClicked instead passes
    * the linked item's itemId and uid with flag 1.
    */
   private void onTransferClicked(SortedItem item) {
      ((InventoryScreen)this.parent).handleRange((short)372, 0, item.info.uid, (byte)0, (byte)-1);
   }

   /**
    * With a hotbar, the slot holding this item's itemId is set to 0 and a formatted message naming
    * the item is logged. showItem runs in either case, so consume or tertiary is picked again from
    * the hotbar's current contents.
    */
   private void onConsumeClicked(SortedItem item) {
      HotkeyBarPanel hotbar;
      if ((hotbar = HudManager.instance.hotbar) != null) {
         short slotId = item.info.itemId;
         hotbar.replaceSlotId(slotId, (short)0);
         Console console = Console.instance;
         String[] args = new String[1];
         args[0] = item.getTitle();
         console.log(-1, Strings2.format(1416, args));
      }

      this.showItem(item);
   }

   private void onUseClicked(SortedItem item) {
      ((InventoryScreen)this.parent).onItemAction(item);
   }

   private void onStoreClicked(SortedItem item) {
      HudManager hud;
      Widget hotkeyWindow;
      BattleState state;
      // In shop mode the owner's secondaryWindow is closed. Otherwise the hotkeyWindow is closed,
      // after its x and y are saved into hotkeyX and hotkeyY. The Console is invalidated after
      // either removal.
      if (this.screen.shopMode) {
         InventoryScreen secondary;
         if ((secondary = (hud = this.screen.owner).secondaryWindow) != null) {
            hud.removeComponent(secondary);
            hud.secondaryWindow = null;
            Console.instance.invalidate();
         }
      } else if ((hotkeyWindow = (hud = this.screen.owner).hotkeyWindow) != null) {
         hud.hotkeyX = hotkeyWindow.x;
         hud.hotkeyY = hotkeyWindow.y;
         hud.removeComponent(hotkeyWindow);
         hud.hotkeyWindow = null;
         Console.instance.invalidate();
      }

      // Once Game2.battle is set, showItem hides the use and store buttons until it is
      // cleared.
      if ((state = Presets.createForLevel(item.key.moveTypeInfo)) != null) {
         // When createForLevel returns null, Game2.battle is left as it was; otherwise one
         // ContainerEntry is queued on the new state before it is published.
         ContainerEntry entry = new ContainerEntry();
         state.pendingEvents.add(entry);
         Game2.battle = state;
      }

   }

   private void onSellClicked(SortedItem item) {
      ((InventoryScreen)this.parent).showItemDetail(item, true);
   }

   /**
    * linked is the value looked up when showItem bound this button, not at click time. When it was
    * null, an error string is shown and nothing is sent.
    */
   private void onLinkClicked(SortedItem linked, SortedItem item) {
      if (linked == null) {
         Game2.session.showError(Strings2.getString(8580));
      } else {
         InventoryScreen parentScreen = (InventoryScreen)this.parent;
         short slotId = linked.info.itemId;
         parentScreen.handleRange(slotId, linked.info.uid, item.info.uid, (byte)1, (byte)-1);
      }
   }

   /**
    * A quantity above 1, say 5, opens a ConfirmDialog3 with that quantity and a VolumeSetter for
    * this item. If one is already open under the Console, it is focused instead. A quantity of 1
    * or less goes to promptQuantity with 1.
    */
   private void onSplitClicked(SortedItem item) {
      short quantity;
      if ((quantity = item.info.quantity) > 1) {
         ConfirmDialog3 dialog;
         if ((dialog = (ConfirmDialog3)WindowRegistry.find(Console.instance, ConfirmDialog3.class)) != null) {
            FocusManager.requestFocus(dialog);
         } else {
            String[] args;
            (args = new String[1])[0] = Strings2.getString(item.key.nameIndex);
            String message = Strings2.format(1432, args);
            dialog = new ConfirmDialog3(message, quantity, new VolumeSetter(this, item), (InventoryScreen)this.parent);
            Console console;
            (console = Console.instance).addActorAt(dialog, console.getChildCount());
         }
      } else {
         ((InventoryScreen)this.parent).promptQuantity(item, (byte)1);
      }

   }

   public final void setItem(SortedItem item) { showItem(item); }

   public final void showItem(SortedItem item) {
      this.primaryButton.setVisible(false);
      this.secondaryButton.setVisible(false);
      this.tertiaryButton.setVisible(false);
      this.consumeButton.setVisible(false);
      this.sellButton.setVisible(false);
      this.linkButton.setVisible(false);
      this.dropButton.setVisible(false);
      this.tradeButton.setVisible(false);
      // The old tooltip leaves the children here, but the field keeps pointing at it until a new
      // one is made.
      if (this.tooltip != null) {
         this.removeComponent(this.tooltip);
      }

      // The null branch clears the preview and both labels but skips layoutChildren, so the last
      // positions stay with every button hidden.
      if (item == null) {
         this.preview.renderer.clear();
         this.titleLabel.setText("");
         this.descLabel.setText("");
      } else {
         Item itemKey;
         // A key with an owner gets an ItemTooltip as the last child and an empty description;
         // otherwise BattleText.describe fills the description.
         if ((itemKey = item.key).owner != null) {
            this.tooltip = new ItemTooltip(itemKey, item.info.palette, false, false, "");
            this.addActorAt(this.tooltip, this.getChildCount());
            this.descLabel.setText("");
            this.titleLabel.setText(item.getTitle());
         } else {
            this.descLabel.setText(BattleText.describe(itemKey, false, false));
            this.titleLabel.setText(item.getTitle());
         }

         // The sprite is sized 96 by 96 and centered inside the 180 by 128 preview.
         this.preview.renderer.setSprite(SpriteCache.instance.lookupSprite(item.key, false));
         this.preview.renderer.setSize(96, 96);
         this.preview.renderer.setAlignment(Alignment2.CENTER);
         // Use is offered only for a usable item while Game2.battle is null and the session is
         // not busy. The other buttons here depend on that too.
         if (item.key.getUsableState(false) != TargetType.NOT_USABLE && Game2.battle == null && !Game2.session.isBusy()) {
            this.primaryButton.setVisible(true);
            // The same button objects are reused for every item, so each one gets a new action
            // whose lambda captures the item now shown.
            this.primaryButton.model.updateListeners = null;
            this.primaryButton.setAction(() -> {
               this.onUseClicked(item);
            });
            // onStoreClicked builds its battle state from moveTypeInfo, so this button appears
            // only when that value is not NONE.
            if (item.key.moveTypeInfo != ParticleType.NONE) {
               this.secondaryButton.setVisible(true);
               this.secondaryButton.model.updateListeners = null;
               this.secondaryButton.setAction(() -> {
                  this.onStoreClicked(item);
               });
            }

            // The index stays -1 without a hotbar, which selects tertiary. An index of 0 or more
            // means the item is on the hotbar, and consume is shown instead. Exactly one of the
            // two appears.
            byte hotbarIndex = -1;
            HotkeyBarPanel hotbar;
            if ((hotbar = HudManager.instance.hotbar) != null) {
               hotbarIndex = hotbar.indexOfSlotId(item.info.itemId);
            }

            if (hotbarIndex > -1) {
               this.consumeButton.setVisible(true);
               this.consumeButton.model.updateListeners = null;
               this.consumeButton.setAction(() -> {
                  this.onConsumeClicked(item);
               });
            } else {
               this.tertiaryButton.setVisible(true);
               this.tertiaryButton.model.updateListeners = null;
               this.tertiaryButton.setAction(new ItemFinishRunner(this, item));
            }
         }

         ItemCategory pocket;
         // Sell is offered for every pocket except KEY_ITEMS and COSMETICS, regardless of the use
         // gate above.
         if ((pocket = item.key.pocketType) != ItemCategory.KEY_ITEMS && pocket != ItemCategory.COSMETICS) {
            this.sellButton.setVisible(true);
            this.sellButton.model.updateListeners = null;
            this.sellButton.setAction(() -> {
               this.onSellClicked(item);
            });
         }

         if (item.key.hasExtraData()) {
            // Looked up once here in the session's window 1 and captured, so a later change to
            // that window is not seen by the link action.
            SortedItem linkedItem = Game2.session.windows[1].findByTypeId((short)1028);
            this.linkButton.setVisible(true);
            this.linkButton.model.updateListeners = null;
            this.linkButton.setAction(() -> {
               this.onLinkClicked(linkedItem, item);
            });
            this.dropButton.setVisible(true);
            this.dropButton.model.updateListeners = null;
            this.dropButton.setAction(() -> {
               this.onTransferClicked(item);
            });
         }

         if (item.key.isUsableOutOfBattle(true)) {
            this.tradeButton.setVisible(true);
            this.tradeButton.model.updateListeners = null;
            this.tradeButton.setAction(() -> {
               this.onSplitClicked(item);
            });
         }

         // Runs after every visibility change, so the stacking sees the final set of buttons.
         this.layoutChildren();
      }
   }
}
