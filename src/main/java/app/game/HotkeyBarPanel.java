/*
 * Hosts a bar of nine item slots whose item and object ids come from saved session values or from
 * configured defaults. On mobile or headless clients the slots form a column; otherwise they form
 * a row. Key presses go to the matching slot's use action. While a slot is selected,
 * setHoveredSlot moves the drop highlight to whichever slot lies under the pointer. Each layout
 * pass repositions the bar and clamps a stored desktop position to the screen.
 */
package app.game;

public final class HotkeyBarPanel extends EditorWidget {

    /**
     * Always holds nine entries: index i answers hotbar key i+1 and starts from configured item
     * and object id number i+1.
     */
    public final ItemSlotWidget3[] slots;
    /**
     * Searched first when finding the slot under the pointer.
     */
    public HudManager game;
    /**
     * Hover tracking in updateHover runs only while this is non-null.
     */
    public ItemSlotWidget3 selectedSlot;
    public ItemSlotWidget3 hoveredSlot;
    /**
     * Holds the requested visibility, even when a mobile client forces the bar to stay shown.
     */
    public boolean visible;
    /**
     * Set by every refreshLayout call; nothing in this class clears it.
     */
    public boolean needsRefresh;

    public HotkeyBarPanel(HudManager game) {
        super();
        this.visible = true;
        this.needsRefresh = false;
        final Panel content;
        (content = new Panel()).setName("content");
        this.game = game;
        this.slots = new ItemSlotWidget3[9];
        // One drag-source wrapper is shared by all nine slots.
        final SourceWrapper itemMoves = new SourceWrapper(this);
        for (short i = 0; i < this.slots.length; ++i) {
            // The switch maps slot indexes 0 to 8 onto the nine numbered configured defaults; the
            // loop bound keeps i inside that range.
            short slotId = 0;
            int floorId = 0;
            switch (i) {
                case 0: {
                    slotId = ConfigStore.hotbarItemId1;
                    floorId = ConfigStore.hotbarItemObjectId1;
                    break;
                }
                case 1: {
                    slotId = ConfigStore.hotbarItemId2;
                    floorId = ConfigStore.hotbarItemObjectId2;
                    break;
                }
                case 2: {
                    slotId = ConfigStore.hotbarItemId3;
                    floorId = ConfigStore.hotbarItemObjectId3;
                    break;
                }
                case 3: {
                    slotId = ConfigStore.hotbarItemId4;
                    floorId = ConfigStore.hotbarItemObjectId4;
                    break;
                }
                case 4: {
                    slotId = ConfigStore.hotbarItemId5;
                    floorId = ConfigStore.hotbarItemObjectId5;
                    break;
                }
                case 5: {
                    slotId = ConfigStore.hotbarItemId6;
                    floorId = ConfigStore.hotbarItemObjectId6;
                    break;
                }
                case 6: {
                    slotId = ConfigStore.hotbarItemId7;
                    floorId = ConfigStore.hotbarItemObjectId7;
                    break;
                }
                case 7: {
                    slotId = ConfigStore.hotbarItemId8;
                    floorId = ConfigStore.hotbarItemObjectId8;
                    break;
                }
                case 8: {
                    slotId = ConfigStore.hotbarItemId9;
                    floorId = ConfigStore.hotbarItemObjectId9;
                    break;
                }
            }
            this.slots[i] = new ForwardingRule(this, this, slotId, floorId, i);
            this.slots[i].setDragSource(itemMoves);
            content.addComponent(this.slots[i]);
        }

        // Saved slots overwrite the defaults just assigned, so this call needs every slot to exist
        // already.
        if (Game2.session.hasSavedSlots()) {
            this.restoreSlots(Game2.session.savedSlotIds(), Game2.session.savedObjectIds());
        }

        // Mobile or headless clients stack the slots along the vertical axis, and desktop clients
        // line them up horizontally. The other axis uses a parallel group so the slots align.
        if (Game2.isMobileOrHeadless()) {
            content.setVerticalGroup(content.createSequentialGroup().addWidgets(this.slots));
            content.setHorizontalGroup(content.createParallelGroup().addWidgets(this.slots));
        } else {
            content.setVerticalGroup(content.createParallelGroup().addWidgets(this.slots));
            content.setHorizontalGroup(content.createSequentialGroup().addWidgets(this.slots));
        }

        this.addComponent(content);
        this.setName("hotkeybar");
        this.runOnLayout(new LayoutListener(this));
        this.setZOrder(1);
        this.setFloating(false);
        this.setModal(false);
    }

    /**
     * When both arrays are non-empty they hold a saved layout. Each slot is first emptied and
     * unlocked, then entry k of both arrays fills slot k and locks it. itemIds may hold at most
     * nine entries, and slotNumbersOrIds needs at least as many entries as itemIds, or
     * ArrayIndexOutOfBoundsException is thrown. When either array is empty, every slot returns to
     * its configured default, unlocked and with sync allowed.
     */
    public final void restoreSlots(short[] itemIds, int[] slotNumbersOrIds) {
        if (itemIds.length > 0 && slotNumbersOrIds.length > 0) {
            for (int i = 0; i < this.slots.length; ++i) {
                ItemSlotWidget3 slot;
                (slot = this.slots[i]).locked = false;
                slot.suppressSync = true;
                slot.setSlotState(0, (short) 0, false);
            }

            // Example: itemIds {5, 7} with ids {10, 20} fills slots 0 and 1, locks them and leaves
            // slots 2 to 8 empty.
            for (int itemCount = 0; itemCount < itemIds.length; ++itemCount) {
                final ItemSlotWidget3 slot;
                (slot = this.slots[itemCount]).setSlotState(slotNumbersOrIds[itemCount], itemIds[itemCount], false);
                ItemSlotWidget3 restoredSlot = this.slots[itemCount];
                boolean b = true;
                restoredSlot.locked = b;
                restoredSlot.suppressSync = b;
            }
        } else {
            // The default path passes true as the last setSlotState argument, where the saved path
            // passes false.
            for (short j = 0; j < this.slots.length; ++j) {
                short slotId = 0;
                int i = 0;
                switch (j) {
                    case 0: {
                        slotId = ConfigStore.hotbarItemId1;
                        i = ConfigStore.hotbarItemObjectId1;
                        break;
                    }
                    case 1: {
                        slotId = ConfigStore.hotbarItemId2;
                        i = ConfigStore.hotbarItemObjectId2;
                        break;
                    }
                    case 2: {
                        slotId = ConfigStore.hotbarItemId3;
                        i = ConfigStore.hotbarItemObjectId3;
                        break;
                    }
                    case 3: {
                        slotId = ConfigStore.hotbarItemId4;
                        i = ConfigStore.hotbarItemObjectId4;
                        break;
                    }
                    case 4: {
                        slotId = ConfigStore.hotbarItemId5;
                        i = ConfigStore.hotbarItemObjectId5;
                        break;
                    }
                    case 5: {
                        slotId = ConfigStore.hotbarItemId6;
                        i = ConfigStore.hotbarItemObjectId6;
                        break;
                    }
                    case 6: {
                        slotId = ConfigStore.hotbarItemId7;
                        i = ConfigStore.hotbarItemObjectId7;
                        break;
                    }
                    case 7: {
                        slotId = ConfigStore.hotbarItemId8;
                        i = ConfigStore.hotbarItemObjectId8;
                        break;
                    }
                    case 8: {
                        slotId = ConfigStore.hotbarItemId9;
                        i = ConfigStore.hotbarItemObjectId9;
                        break;
                    }
                }
                ItemSlotWidget3 slot;
                (slot = this.slots[j]).locked = false;
                slot.suppressSync = false;
                slot.setSlotState(i, slotId, true);
            }
        }

    }

    @Override
    public final void onLayout() {
        super.onLayout();
        this.refreshLayout();
    }

    /**
     * On mobile or headless clients the bar is anchored bottom left and forced visible. On desktop
     * a stored position with both coordinates non-negative is clamped so the right and bottom
     * margins stay on screen: x 2000 on a 1920-wide screen with rightMargin 400 lands at 1520. A
     * negative coordinate leaves the bar where it is.
     */
    public final void refreshLayout() {
        if (Game2.isMobileOrHeadless()) {
            this.setAlignment(Alignment2.BOTTOMLEFT);
            this.fixedPosition = false;
            this.hidden = false;
            this.setZOrder(1);
        } else if (KeyBindings.positionX >= 0 && KeyBindings.positionY >= 0) {
            this.moveTo(Math.min(KeyBindings.positionX, Game2.gameClient.screenWidth() - this.rightMargin), Math.min(KeyBindings.positionY, Game2.gameClient.screenHeight() - this.bottomMargin));
        }

        this.needsRefresh = true;
    }

    @Override
    public final void applyParams(Renderable2 event) {
    }

    /**
     * Only pressed events whose type passes isSolidType are checked. Bindings are tested in slot
     * order, so a key bound to several slots reaches only the lowest. An unmatched key, or a slot
     * whose useItem returns false, falls through to the superclass handler.
     */
    @Override
    public final boolean handleHotkey(InputEvent event) {
        if (TypeFlags.isSolidType(event.type) && event.isPressed()) {
            boolean found = false;
            final int n;
            if (KeyBindings.matches(n = event.keyCode, KeyBindings.hotbar1)) {
                found = this.slots[0].useItem();
            } else if (KeyBindings.matches(n, KeyBindings.hotbar2)) {
                found = this.slots[1].useItem();
            } else if (KeyBindings.matches(n, KeyBindings.hotbar3)) {
                found = this.slots[2].useItem();
            } else if (KeyBindings.matches(n, KeyBindings.hotbar4)) {
                found = this.slots[3].useItem();
            } else if (KeyBindings.matches(n, KeyBindings.hotbar5)) {
                found = this.slots[4].useItem();
            } else if (KeyBindings.matches(n, KeyBindings.hotbar6)) {
                found = this.slots[5].useItem();
            } else if (KeyBindings.matches(n, KeyBindings.hotbar7)) {
                found = this.slots[6].useItem();
            } else if (KeyBindings.matches(n, KeyBindings.hotbar8)) {
                found = this.slots[7].useItem();
            } else if (KeyBindings.matches(n, KeyBindings.hotbar9)) {
                found = this.slots[8].useItem();
            }

            if (found) {
                return true;
            }
        }

        return super.handleHotkey(event);
    }

    /**
     * The pointer is looked up in the HUD manager first, and in this panel only if that hit is not
     * a slot; any other widget clears the hover.
     */
    public final void updateHover(InputEvent event) {
        if (this.selectedSlot != null) {
            Widget widget;
            if ((widget = this.game.findWidget(event.x, event.y)) instanceof ItemSlotWidget3 || (widget = this.findWidget(event.x, event.y)) instanceof ItemSlotWidget3) {
                this.setHoveredSlot((ItemSlotWidget3) widget);
            } else {
                this.setHoveredSlot(null);
            }
        }

    }

    /**
     * Returns the first slot index holding slotId, or -1 if none does.
     */
    public final byte indexOfSlotId(short slotId) {
        for (byte b = 0; b < this.slots.length; ++b) {
            if (this.slots[b].itemId == slotId) {
                return b;
            }
        }

        return -1;
    }

    /**
     * Equal ids return false at once. Otherwise every slot holding slotId gets replacementId with
     * a zero first argument, so duplicates are all replaced; the result says whether any slot
     * changed.
     */
    public final boolean replaceSlotId(short slotId, short replacementId) {
        if (slotId == replacementId) {
            return false;
        }
        boolean replaced = false;
        for (byte slotIndex = 0; slotIndex < this.slots.length; ++slotIndex) {
            ItemSlotWidget3 slot;
            if ((slot = this.slots[slotIndex]).itemId == slotId) {
                slot.setSlotState(0, replacementId, true);
                replaced = true;
            }
        }

        return replaced;
    }

    /**
     * hidden and fixedPosition both become true only when the bar is made invisible on a desktop
     * client; on mobile or headless clients both are false whatever is requested.
     */
    public final void setVisible(boolean visible) {
        final boolean b;
        this.hidden = (b = !(this.visible = visible) && !Game2.isMobileOrHeadless());
        this.fixedPosition = b;
    }

    /**
     * Setting the same slot again does nothing. Otherwise the old slot's drop styles are cleared
     * before the new slot's are switched on, so this method leaves at most one slot highlighted.
     */
    public final void setHoveredSlot(ItemSlotWidget3 slot) {
        if (slot != this.hoveredSlot) {
            if (this.hoveredSlot != null) {
                this.hoveredSlot.updateDropStyles(false, false);
            }

            this.hoveredSlot = slot;
            if (slot != null) {
                boolean highlighted = true;
                slot.updateDropStyles(highlighted, true);
            }
        }

    }
}
