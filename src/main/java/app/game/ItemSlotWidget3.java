/*
 * Drives one hot-bar slot. The slot holds an item id (positive) or a move id (negative, negated
 * into a skill code), shows its bound key and a count, saves changes to ConfigStore and acts when
 * clicked. handleEvent sends drags and releases to setSlotState, which clears the slot or swaps it
 * with the HotkeyBarPanel's selectedSlot and hoveredSlot, and sends left releases to useItem. For
 * skill 230, useItem opens a multi-choice popup whose answer comes back through the static
 * onMultiChoiceResult; the static busy flag allows only one such prompt at a time. draw re-reads
 * the count once per longTimer period.
 */
package app.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A specialised {@link ItemSlot13} used by the {@link HotkeyBarPanel} widget.
 *
 * <p>Each instance is bound to one of the nine hotbar indices (0-8) via
 * {@code slotIndex}. When {@code itemId > 0} it represents an item;
 * when {@code itemId < 0} it represents a move stored as a negative id.
 * The slot shows the bound key name, supports dragging between slots and
 * activation by click.</p>
 */
public abstract class ItemSlotWidget3 extends ItemSlot13 {

    /** Lock to prevent concurrent multi-choice prompts. */
    public static boolean busy = false;

    /** The parent hot-bar container. */
    public HotkeyBarPanel container;

    /** Throttle for use actions. */
    public final Limit shortTimer = new Limit(500);

    /** Periodic refresh timer for the count overlay. */
    public final Limit longTimer = new Limit(1000);

    /** Cached count to avoid redundant label updates. */
    public short lastCount = -1;

    /** When {@code true} the slot ignores all changes. */
    public boolean locked = false;

    /** When {@code true} contents are not persisted to ConfigStore. */
    public boolean suppressSync = false;

    /** Creates the slot with a centred, enlarged layout on mobile or headless targets. */
    public ItemSlotWidget3(HotkeyBarPanel parent, short id, int count, short slot) {
        super(id, count, (short) 1, slot, true);
        this.setStyleName("item-slot");
        this.container = parent;
        // slotIndex chooses which hotbar key binding refresh shows and which ConfigStore pair
        // setSlotState writes. An index outside 0-8 gets no key text and is never saved.
        this.slotIndex = slot;

        // On mobile or headless targets the label is centred and enlarged with padding 21/6;
        // desktop keeps the default alignment with padding 10/10.
        if (Game2.isMobileOrHeadless()) {
            setAlignment(Alignment2.CENTER);
            enlargeLabel();
            setPadding(21, 6);
        } else {
            setPadding(10, 10);
        }

        // The icon is built last, after the id and count have been handed to super and the layout
        // has been set.
        this.updateIcon();
    }

    /** Shared callback for the multi-choice dialog opened by {@link #useItem()}. */
    public static void onMultiChoiceResult(List multis, PayloadEntry message, BaseInput popup,
                                           SortedItem itemView, GameState handler, int move, byte response) {
        // busy is cleared before either branch runs, so useItem can open a new prompt even after a
        // cancel.
        busy = false;
        int chosen;
        // response is 1-based, and the option list shown ends with one extra cancel label, so any
        // response above multis.size() cancels. Example: with 3 options, response 4 gives chosen
        // 3, which equals the size and takes the cancel branch.
        if ((chosen = response - 1) >= multis.size()) {
            // Cancel branch: just clean up the map entry
            ByteObjectMap map;
            int handle;
            // The PayloadEntry that useItem registered in table 10 under message.type is removed,
            // which frees that negative id for later prompts.
            if ((handle = (map = StringTable.INSTANCE.tables[10].byId).indexOf(message.type)) >= 0) {
                Object oldHandler = map.values2[handle];
                map.removeAtIndex(handle);
            }
            return;
        }
        // Confirm branch: apply the chosen option
        KeyedSource chosenValue = (KeyedSource) multis.get(chosen);
        UiManager windowMan2 = Game2.windowManager;
        // The popup goes back on the window manager's pending queue, which useItem removed it from
        // when it was shown, and lastTime is stamped with the current time.
        windowMan2.pendingQueue.add(popup);
        windowMan2.lastTime = System.currentTimeMillis();
        Controller4 session = Game2.session;
        // Sends the item id and quantity of the chosen bag entry, the handler's id, the chosen
        // option's code and the move index to the session.
        session.onPokemonAction(itemView.info.itemId, itemView.info.quantity, handler.id, chosenValue.code, (byte) move, false);
        ByteObjectMap map;
        int handle;
        // The same table-10 cleanup as the cancel branch, so the prompt's id is freed whichever
        // way the prompt ends.
        if ((handle = (map = StringTable.INSTANCE.tables[10].byId).indexOf(message.type)) >= 0) {
            Object oldHandler = map.values2[handle];
            map.removeAtIndex(handle);
        }
    }

    /** Orders items for "best item" selection; unknown ids sort last. */
    public static int slotRank(Item item) {
        // The id is normalized first, so every id that normalizes to the same value gets the same
        // rank. 5154 ranks 0, then 5038 to 5041 rank 1 to 4; everything else ties at
        // Integer.MAX_VALUE. useItem takes the item with the lowest rank through min().
        short normalized;
        if ((normalized = ItemIdNormalizer.normalizeItemId(item.itemNumber)) == 5154) {
            return 0;
        }
        switch (normalized) {
            case 5038:
                return 1;
            case 5039:
                return 2;
            case 5040:
                return 3;
            case 5041:
                return 4;
            default:
                return Integer.MAX_VALUE;
        }
    }

    /** Returns {@code true} when the item has a positive pocket value and is usable as a skill. */
    public static boolean isSkillItem(Item item) {
        // useItem later divides missing PP by pocket, so requiring pocket > 0 here also keeps that
        // divisor above zero.
        return item.pocket > 0
            && item.getUsableState(false) == TargetType.SKILL;
    }

    /** Updates the hotkey label text and refreshes the count display. */
    @Override
    public final void refresh() {
        // An empty slot (id 0) clears both the key label and the count label and skips the count
        // refresh.
        if (this.itemId == 0) {
            this.setText("");
            this.setCountText("");
        } else {
            // Indices 0-8 map to hotbar1 through hotbar9. Any other index leaves the current text
            // unchanged.
            switch (this.slotIndex) {
                case 0:
                    this.setText(Game2.keyHandler.keyNameOrDefault(KeyBindings.hotbar1, null));
                    break;
                case 1:
                    this.setText(Game2.keyHandler.keyNameOrDefault(KeyBindings.hotbar2, null));
                    break;
                case 2:
                    this.setText(Game2.keyHandler.keyNameOrDefault(KeyBindings.hotbar3, null));
                    break;
                case 3:
                    this.setText(Game2.keyHandler.keyNameOrDefault(KeyBindings.hotbar4, null));
                    break;
                case 4:
                    this.setText(Game2.keyHandler.keyNameOrDefault(KeyBindings.hotbar5, null));
                    break;
                case 5:
                    this.setText(Game2.keyHandler.keyNameOrDefault(KeyBindings.hotbar6, null));
                    break;
                case 6:
                    this.setText(Game2.keyHandler.keyNameOrDefault(KeyBindings.hotbar7, null));
                    break;
                case 7:
                    this.setText(Game2.keyHandler.keyNameOrDefault(KeyBindings.hotbar8, null));
                    break;
                case 8:
                    this.setText(Game2.keyHandler.keyNameOrDefault(KeyBindings.hotbar9, null));
                    break;
                default:
                    break;
            }

            // A single space replaces null or empty key text, so an occupied slot never has an
            // empty label.
            if ((super.text == null) || super.text.isEmpty()) {
                this.setText(" ");
            }

            // Resetting lastCount makes refreshCount rewrite the count label even if the value is
            // unchanged. Restarting longTimer pushes the next periodic refresh from draw a full
            // period away.
            this.lastCount = -1;
            if (this.itemId != 0) {
                Limit timer;
                if ((timer = this.longTimer) != null) {
                    timer.restart();
                }
                this.refreshCount();
            }
        }
    }

    @Override public final void updateIcon() {
        super.updateIcon();
    }

    /**
     * Writes a new slot state (locally and, if allowed, to {@link ConfigStore}).
     *
     * @param qty      the quantity value (forced to {@code 0} when {@code id < 1})
     * @param id       the item or move id ({@code 0} = empty)
     * @param syncConf {@code true} to persist the change to the config
     */
    public final void setSlotState(int qty, short id, boolean syncConf) {
        // A locked slot drops the whole write, including the ConfigStore update and the refresh.
        if (this.locked) return;
        this.itemId = id;
        // Empty slots and move ids always store count 0. Example: setSlotState(5, (short) -230,
        // true) stores itemId -230 and count 0.
        if (id < 1) qty = 0;
        this.count = qty;
        // The state is saved only when suppressSync is false and syncConf is true. configDirty is
        // raised in that case even when slotIndex is outside 0-8 and nothing was written.
        if (!this.suppressSync && syncConf) {
            switch (this.slotIndex) {
                case 0:
                    ConfigStore.hotbarItemId1       = id;
                    ConfigStore.hotbarItemObjectId1 = qty;
                    break;
                case 1:
                    ConfigStore.hotbarItemId2       = id;
                    ConfigStore.hotbarItemObjectId2 = qty;
                    break;
                case 2:
                    ConfigStore.hotbarItemId3       = id;
                    ConfigStore.hotbarItemObjectId3 = qty;
                    break;
                case 3:
                    ConfigStore.hotbarItemId4       = id;
                    ConfigStore.hotbarItemObjectId4 = qty;
                    break;
                case 4:
                    ConfigStore.hotbarItemId5       = id;
                    ConfigStore.hotbarItemObjectId5 = qty;
                    break;
                case 5:
                    ConfigStore.hotbarItemId6       = id;
                    ConfigStore.hotbarItemObjectId6 = qty;
                    break;
                case 6:
                    ConfigStore.hotbarItemId7       = id;
                    ConfigStore.hotbarItemObjectId7 = qty;
                    break;
                case 7:
                    ConfigStore.hotbarItemId8       = id;
                    ConfigStore.hotbarItemObjectId8 = qty;
                    break;
                case 8:
                    ConfigStore.hotbarItemId9       = id;
                    ConfigStore.hotbarItemObjectId9 = qty;
                    break;
                default:
                    break;
            }
            ConfigStore.configDirty = true;
        }
        // refresh runs before the icon update, so the key label and the count already match the
        // new id when the icon is redrawn.
        this.refresh();
        super.updateIcon();
    }

    /**
     * Handles an item dropped onto this slot. A null entry clears the slot;
     * unusable items are rejected.
     */
    @Override public final void onDropped(SortedItem itemView) {
        // A locked slot ignores drops, including a null drop that would clear it.
        if (this.locked) return;
        if (itemView == null) {
            // No item dropped: clear the hot-bar slot
            this.setSlotState(0, (short) 0, true);
        } else {
            // Unusable items cannot be assigned to the hot-bar
            if (itemView.key.getUsableState(false) == TargetType.NOT_USABLE) return;
            this.setSlotState(itemView.info.quantity, itemView.info.itemId, true);
        }
    }

    /**
     * Executes the slot's action: uses the item for positive ids, or
     * dispatches a move use for negative ids.
     */
    public final boolean useItem() {
        short id2;
        // Positive ids are items. shortTimer must also be ready; if it is not, control falls to
        // the move branch below, which fails its id test and returns false.
        if ((id2 = this.itemId) > 0 && this.shortTimer.isReady()) {
            Item itemInformationContainer;
            // An item whose registry entry has an owner is sent straight to the session with the
            // slot's count, and no panel is opened.
            if ((itemInformationContainer = ItemRegistry.INSTANCE.getOrCreate(id2)).owner != null) {
                Game2.session.onPokemonAction(id2, this.count, 0, (byte) 1, (byte) -1, false);
                return true;
            }
            // With a battle, only usable-state ordinals 2-4 proceed. The method then returns
            // true whether or not a panel could be opened.
            if (Game2.battle != null) {
                int usableState;
                if ((usableState = itemInformationContainer.getUsableState(true).ordinal()) != 2
                        && usableState != 3
                        && usableState != 4) {
                    return false;
                }
                BattleScreen battleScreen;
                Board hudContainer;
                // Without a battle screen or HUD, or without an item panel, the method still
                // returns true and opens nothing.
                if ((battleScreen = Game2.gameClient.battleScreen) != null && (hudContainer = battleScreen.hud) != null) {
                    BattleItemPanel2 itemPanel;
                    if ((itemPanel = hudContainer.itemPanel) == null) return true;
                    if (hudContainer.canOpenPanel()) {
                        itemPanel.setActive(true);
                        ItemDetailPanel oldPanel;
                        // Any previous detail panel is detached before the new one replaces it, so
                        // the item panel holds at most one ItemDetailPanel.
                        if ((oldPanel = itemPanel.activePanel) != null) {
                            itemPanel.removeComponent(oldPanel);
                            itemPanel.activePanel = null;
                        }
                        itemPanel.clearChildren();
                        ItemDetailPanel detailPanel;
                        itemPanel.activePanel = detailPanel =
                            new ItemDetailPanel(itemPanel, itemInformationContainer, 0, false);
                        FocusManager.requestFocus(detailPanel.getFocusTarget());
                        itemPanel.setHorizontal(itemPanel.createSequentialGroup(itemPanel.activePanel));
                        itemPanel.setVertical(itemPanel.createParallelGroup(itemPanel.activePanel));
                    }
                    return true;
                }
                return true;
            }
            // Outside battle, a busy session refuses the use.
            if (Game2.session.isBusy()) {
                return false;
            }
            // Ordinal 1 sends the use at once with count 0. Ordinals 2-4 need the item's bag entry
            // to open an inventory screen. Any other ordinal fails.
            switch (itemInformationContainer.getUsableState(false).ordinal()) {
                case 1:
                    Game2.session.onPokemonAction(id2, 0, 0, (byte) 1, (byte) -1, false);
                    return true;
                case 2:
                case 3:
                case 4: {
                    SortedItem item = null;
                    GameSession2 game = Game2.session;
                    ItemSource bagType = ItemSource.INVENTORY;
                    SortedItem[] bagItems;
                    int length = (bagItems = game.windows[1].getItems()).length;
                    // The loop has no break, so if several entries in windows[1] match, the last
                    // one is used.
                    for (int i = 0; i < length; i++) {
                        SortedItem itemViewContainer;
                        if (id2 == (itemViewContainer = bagItems[i]).info.itemId) {
                            item = itemViewContainer;
                        }
                    }
                    if (item == null) return false;
                    HudManager hudManager2;
                    InventoryScreen oldWindow;
                    // The old secondary window is removed first, so only one exists. The new one
                    // is centred from its width and height fields; with those at 350x200 on an
                    // 800x600 client, it is placed at (225, 200).
                    if ((oldWindow = (hudManager2 = HudManager.instance).secondaryWindow) != null) {
                        hudManager2.removeComponent(oldWindow);
                        hudManager2.secondaryWindow = null;
                    }
                    (hudManager2.secondaryWindow = new InventoryScreen(hudManager2, true)).setSize(350, 200);
                    hudManager2.secondaryWindow.setPreferredSize(350, 200);
                    hudManager2.secondaryWindow.setPosition(
                        Game2.gameClient.getWidth() / 2
                            - ((Widget) hudManager2.secondaryWindow).width / 2,
                        Game2.gameClient.getHeight() / 2
                            - hudManager2.secondaryWindow.height / 2);
                    hudManager2.addComponent(hudManager2.secondaryWindow);
                    // The found bag entry is passed to the new window once it has been added to
                    // the HUD.
                    hudManager2.secondaryWindow.onItemAction(item);
                    return true;
                }
                default:
                    return false;
            }
        }
        GameSession2 session;
        // Negative ids are moves, and the skill code is the id negated, e.g. -57 gives 57. A
        // session must exist and must not be busy, and shortTimer must be ready.
        if (id2 < 0 && this.shortTimer.isReady() && (session = Game2.session) != null) {
            if (session.isBusy()) {
                return false;
            }
            MapEntity current;
            // hasSprite is true only when the primary map entity exists and has a sprite. It feeds
            // the field-usable and battle-only checks.
            boolean hasSprite = (current = Game2.unitRegistry.getPrimaryBuffer()) != null && current.hasSprite();
            short skillCode;
            if (!StringUtil4.isFieldUsable(skillCode = (short) (id2 * -1), hasSprite)) return false;

            byte ppMax = 0;
            GameState partyEntry = null;
            GameState[] party;
            int partySize = (party = Game2.session.activeChannel.getSlots()).length;
            // Picks the party member that knows the move with the most PP, skipping members whose
            // model reports isFatefulEncounter. Ties keep the earlier member, and while ppMax is 0
            // any later match replaces it. Example: members with 5 PP and 12 PP give the 12 PP
            // member.
            for (int i = 0; i < partySize; i++) {
                GameState candidate;
                if ((candidate = party[i]) != null && !candidate.model.isFatefulEncounter()) {
                    for (byte index = 0; index < 4; index++) {
                        byte pp;
                        if (candidate.model.moveIds[index] == skillCode
                                && ((pp = candidate.model.movePps[index]) > ppMax || ppMax == 0)) {
                            partyEntry = candidate;
                            ppMax = pp;
                        }
                    }
                }
            }
            // When no member knows the move, an error is shown whose argument is message skillCode
            // + 110000.
            if (partyEntry == null) {
                String[] messageArgs;
                (messageArgs = new String[1])[0] = Strings2.getMessage(skillCode + 110000);
                Game2.session.showError(Strings2.getText(6081, messageArgs));
                return false;
            }
            // For skill 230 below the GameConfig.spawnRate PP threshold, and with no battle,
            // a multi-choice prompt for a skill item is offered instead of using the move.
            if (skillCode == 230 && ppMax < GameConfig.spawnRate && Game2.battle == null) {
                if (busy) {
                    return false;
                }
                // moveIndex becomes the first of the member's move slots that holds 230.
                short[] moveIds = partyEntry.model.moveIds;
                int moveIndex = -1;
                if (moveIds != null && moveIds.length >= 1) {
                    for (int i = 0; i < moveIds.length; i++) {
                        if (230 == moveIds[i]) {
                            moveIndex = i;
                            break;
                        }
                    }
                }
                if (moveIndex == -1) {
                    Game2.session.showError(Strings2.getText(200244));
                    return false;
                }
                Item skillItemContainer1;
                // Takes the distinct skill items in the current window, ranks them with slotRank
                // and keeps the lowest rank. An empty stream gives null, which shows an error.
                if ((skillItemContainer1 = Arrays.stream(Game2.session.getWindow(Game2.session.currentWindowType).getItems())
                        .map(SortedItem::getKey)
                        .filter(ItemSlotWidget3::isSkillItem)
                        .distinct()
                        .min(Comparator.comparingInt(ItemSlotWidget3::slotRank))
                        .orElse(null)) == null) {
                    Game2.session.showError(Strings2.getText(200244));
                    return false;
                }
                SortedItem itemView;
                // Looks up the bag entry for the chosen item in the same window. If there is none,
                // the same error is shown.
                if ((itemView = Game2.session.getWindow(Game2.session.currentWindowType).findBestByOwner(skillItemContainer1)) == null) {
                    Game2.session.showError(Strings2.getText(200244));
                    return false;
                }
                // busy is raised here, before the prompt is built, and onMultiChoiceResult is the
                // only place that clears it.
                busy = true;
                short quantity = itemView.info.quantity;
                // missingPp is the move's PP after applyPpBonus, using the tier of definition 230,
                // minus its current PP.
                int missingPp = partyEntry.model.applyPpBonus(
                        moveIndex,
                        ItemDefinitions.getInstance().getDefinition((short) 230).tier)
                    - partyEntry.model.movePps[moveIndex];
                int optionCount;
                // Reusable items offer up to min(quantity, missingPp / pocket) options; e.g.
                // quantity 3, missingPp 20 and pocket 10 give 2. A zero or negative result adds no
                // options, leaving only the cancel label.
                if (itemView.key.reusable) {
                    optionCount = Math.min(quantity, missingPp / skillItemContainer1.pocket);
                } else {
                    optionCount = 1;
                }
                final List<KeyedSource> multis = new ArrayList<>();
                // Options are added from the largest count down, so response 1 always picks the
                // largest count.
                for (; optionCount > 0; optionCount--) {
                    multis.add(new KeyedSource(skillItemContainer1, (byte) optionCount));
                }
                List<String> questOptions;
                (questOptions = multis.stream().map(KeyedSource::toString).collect(Collectors.toList())).add(Strings2.getMessage(53));
                StringTable stringTable = StringTable.INSTANCE;
                PayloadEntry subscription = new PayloadEntry((byte) 0, questOptions.toArray(new String[0]));
                EntityIndex subscribers = stringTable.tables[10];
                // Finds the first free negative id, scanning from -128 up in table 10's byId, and
                // registers the entry under it. onMultiChoiceResult later removes that id. If all
                // 128 ids are taken, the loop ends and the exception below is thrown.
                for (byte id = -128; id < 0; id++) {
                    if ((PayloadEntry) subscribers.byId.getValue(id) == null) {
                        subscription.type = id;
                        EntityIndex.register(stringTable.tables[10], subscription);
                        String[] promptArgs = new String[2];
                        promptArgs[0] = partyEntry.getTitle();
                        promptArgs[1] = Strings2.getMessage(110230);
                        String prompt = Strings2.getText(8600, promptArgs);
                        int trainerId = Game2.session.characterData.id;
                        String[] emptyOptions;
                        (emptyOptions = new String[1])[0] = "";
                        // The client-only multi-choice popup uses text 8600 filled with the
                        // member's title and message 110230. It carries the entry's id, so its
                        // options come from that registered entry.
                        BaseInput popup = new ScrollWidget(
                                (byte) 0,
                                trainerId,
                                UiRequestType.CLIENT_ONLY_MULTICHOICE,
                                prompt,
                                null,
                                null,
                                (byte) 10,
                                subscription.type,
                                (byte) 0,
                                emptyOptions);
                        ScrollWidget scroll = (ScrollWidget) popup;
                        final GameState partyEntryRef1Copy = partyEntry;
                        final int indexCopy = moveIndex;
                        // The handler captures final copies of the member, the move index, the
                        // options and the bag entry, so the later choice applies to the state at
                        // the time the prompt opened.
                        popup.handler = choice -> onMultiChoiceResult(
                                multis,
                                subscription,
                                popup,
                                itemView,
                                partyEntryRef1Copy,
                                indexCopy,
                                choice);
                        UiManager windowManager = Game2.windowManager;
                        // The popup is appended as the manager's last child, stored under slot key
                        // -32768, positioned at Integer.MIN_VALUE on both axes, packed, and given
                        // focus through the host and the manager.
                        int dialogSlot = -32768;
                        windowManager.insertChild(scroll, windowManager.getChildCount());
                        windowManager.slots.put(dialogSlot, scroll);
                        ((BaseInput) windowManager.slots.get(dialogSlot)).setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        ((BaseInput) windowManager.slots.get(dialogSlot)).pack();
                        windowManager.host.focusChild(windowManager);
                        windowManager.focusChild(scroll);
                        // Removed from the pending queue once shown; a confirmed choice adds it
                        // back in onMultiChoiceResult().
                        Game2.windowManager.pendingQueue.removeValue(scroll, true);
                        return true;
                    }
                }
                throw new RuntimeException("Unable to allocate id");
            }
            // Battle-only moves go to the console's action flow with this slot's position. Other
            // moves go to the session: skill 19 through onAuthReply, all others as a
            // PositionPacket for the chosen member.
            if (StringUtil4.isBattleOnly(skillCode, hasSprite)) {
                Console.instance.beginAction(this, partyEntry, skillCode, this.x, this.y, null);
            } else {
                Controller4 handler = Game2.session;
                int pokemonId = partyEntry.id;
                if (skillCode == 19) {
                    handler.onAuthReply(true, null);
                } else {
                    handler.outbox.send(new PositionPacket(pokemonId, 0, 0, skillCode));
                }
            }
            return true;
        }
        // Reached when the id is 0, the throttle is not ready, or no session exists.
        return false;
    }

    /** Handles dragging between hot-bar slots, clearing by release and activation by click. */
    @Override public boolean handleEvent(InputEvent input) {
        // Every mouse event is consumed here; the only exception is a left release inside the
        // slot, which returns useItem's result. Other events go to the superclass.
        if (input.isMouseEvent()) {
            // Drag and right-click clearing run only while the container is not visible; the
            // activation check below runs in either case.
            if (!this.container.visible) {
                // disabled marks a drag in progress from this slot. It is set at drag start and
                // cleared by the next press.
                if (this.disabled) {
                    if (input.isPressed()) {
                        SourceWrapper source2;
                        HotkeyBarPanel c;
                        ItemSlotWidget3 resolved;
                        if ((source2 = this.dragSource) != null && this.disabled
                                && (resolved = (c = source2.source).selectedSlot) != null) {
                            // Dropped outside the hot-bar: clear the slot
                            if (c.hoveredSlot == null) resolved.setSlotState(0, (short) 0, true);
                            c.updateHover(input);
                            ItemSlotWidget3 hoveredResolved;
                            ItemSlot13 resolved2;
                            // Swap two hot-bar slots (item + count preserved)
                            if ((hoveredResolved = c.hoveredSlot) != null && hoveredResolved != (resolved2 = c.selectedSlot)) {
                                // Both slots' values are read before anything is written, because
                                // setSlotState on the hovered slot overwrites its id and count
                                // first.
                                final short itemAId      = hoveredResolved.itemId;
                                final int itemACount     = hoveredResolved.count;
                                final short itemBId      = resolved2.itemId;

                                hoveredResolved.setSlotState(resolved2.count, itemBId, true);

                                c.selectedSlot.setSlotState(itemACount, itemAId, true);
                            }
                            // Hover and selection on the panel are cleared after every drop, so
                            // the next drag starts with no stale slot.
                            c.setHoveredSlot(null);
                            c.selectedSlot = null;
                        }
                        this.disabled = false;
                        this.state.setFlag(ItemSlot13.DRAG_ACTIVE, false);
                    } else {
                        SourceWrapper source;
                        // While the drag is held, each other mouse event moves the panel's hover
                        // target.
                        if ((source = this.dragSource) != null) source.source.updateHover(input);
                    }
                } else if (input.dragStart) {
                    this.disabled = true;
                    this.state.setFlag(ItemSlot13.DRAG_ACTIVE, true);
                    SourceWrapper source;
                    if ((source = this.dragSource) != null) {
                        HotkeyBarPanel c = source.source;
                        c.selectedSlot = this;
                        c.updateHover(input);
                    }
                }
                // A right-button release clears the slot, unless it ends a drag.
                if (!input.dragStart && input.button == 1 && input.type == 4) {
                    this.setSlotState(0, (short) 0, true);
                }
            }
            // A left-button release activates the slot only if the pointer is still inside it. On
            // desktop, a drag start is swallowed instead.
            if (input.button == 0 && input.type == 4) {
                if (input.dragStart && !Game2.isMobileOrHeadless()) return true;
                if (this.contains(input.x, input.y)) return this.useItem();
            }
            return true;
        } else {
            return super.handleEvent(input);
        }
    }

    /** Refreshes the count display periodically. */
    @Override
    public final void draw(InputEvent2 world) {
        super.draw(world);
        // longTimer sets the pace of count refreshes, and refresh() restarts it, so a count just
        // written is not read again at once.
        if (this.longTimer.isReady()) this.refreshCount();
    }

    /** Applies the overlay translation unless the container is visible. */
    @Override
    public final void paintDragOverlay(InputEvent2 g, int w, int workingDir, int targetY) {
        // The icon follows the pointer only while the container is not visible.
        if (!this.container.visible) this.icon.drawCentered(w, workingDir);
    }

    /**
     * Queries the game session for the current count and updates the label.
     * Item counts of key items are not shown; for moves the remaining PP of
     * the party is summed up.
     */
    public final void refreshCount() {
        short id2;
        if ((id2 = this.itemId) > 0) {
            GameSession2 game = Game2.session;
            short qty;
            // For items, the label changes only when the summed count differs from lastCount. Key
            // items never show a count.
            if ((qty = game.getWindow(game.currentWindowType).sumByType(id2)) != this.lastCount
                    && ItemRegistry.INSTANCE.getOrCreate(id2).pocketType != ItemCategory.KEY_ITEMS) {
                this.lastCount = qty;
                this.setCountText(Integer.toString(qty));
            }
        } else if (id2 < 0) {
            // -1 means no PP total: the label keeps its old text, and lastCount records -1.
            short ppQty = -1;
            short skillId = (short) (id2 * -1);
            MapEntity gameStateInstance;
            boolean sprite = (gameStateInstance = Game2.unitRegistry.getPrimaryBuffer()) != null
                    && gameStateInstance.hasSprite();
            // Skill 230 always shows a total. Other skills show one only when the primary entity
            // has a sprite and the skill is field usable.
            if (skillId == 230 || sprite && StringUtil4.isFieldUsable(skillId, sprite)) {
                ppQty = 0;
                GameState[] party;
                int partySize = (party = Game2.session.activeChannel.getSlots()).length;
                // Sums the move's PP over every party member that isFatefulEncounter does not
                // exclude; e.g. members with 10 PP and 5 PP give 15.
                for (int i = 0; i < partySize; i++) {
                    GameState partyEntry;
                    if ((partyEntry = party[i]) != null && !partyEntry.model.isFatefulEncounter()) {
                        for (int move = 0; move < 4; move++) {
                            if (partyEntry.model.moveIds[move] == skillId) {
                                ppQty += partyEntry.model.movePps[move];
                            }
                        }
                    }
                }
            }
            // For moves, lastCount is stored but never compared, so the label is rewritten on each
            // call that finds a total.
            this.lastCount = ppQty;
            if (ppQty >= 0) this.setCountText(Integer.toString(ppQty));
        }
    }
}
