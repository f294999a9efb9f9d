/*
 * Controller4 is the client game session that turns item use, chat traffic, reconnects and server
 * packets into HUD changes or outgoing packets. Item use runs through onPokemonAction: it checks a
 * few guards, matches the id or its normalized group against many special cases, and then either
 * opens or toggles a dialog on session.hud or queues a PacketRecord on outbox. Most messages go
 * through showError, which queues a console line on GameContext2.loader and also logs a
 * notification through dispatchMessage. onReconnect uses the actionIds table and the active layer
 * to swap hotbar slots to an owned variant and to record the group's ids in ConfigStore. The
 * handlers share session.hud, the inherited windows and the Game2 globals, and several of them
 * return early when the HUD is null.
 */
package app.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * A game session implementation with extended capabilities.
 */
public final class Controller4 extends GameSession2 {

    /**
     * One entry per item group; each entry holds the candidate item ids for every layer.
     */
    public static final short[][][] actionIds;

    /**
     * Console whose hud field holds the HudManager that nearly every handler here reads and
     * changes.
     */
    public Console session;
    /** The last status the server sent (StateMessage). */
    public StatusInfo statusInfo;
    public final UiEventBus events = new UiEventBus();

    /**
     * Initializes a new game session.
     */
    public Controller4(int gsa, ResourceEntry ri, byte[] pi) {
        super(gsa, ri, pi);
    }

    /**
     * Stores the spawner and opens a new map view for it, or closes the game view when no spawner is given.
     */
    @Override
    public final void openMapView(ItemSpawner kind, int type,
            int field, boolean msg, boolean key, boolean flag) {
        // The spawner is stored before the HUD check, so it is recorded even when there is no HUD
        // and nothing is shown.
        this.room = kind;
        final HudManager hudManager = this.session.hud;
        if (hudManager == null)
            return;
        if (kind == null) {
            hudManager.closeGame();
        } else {
            final MapView gameWindow;
            // Any pending MapView is removed first, so only one is attached to the HUD at a time.
            if ((gameWindow = hudManager.pendingChat) != null) {
                hudManager.removeComponent(gameWindow);
                hudManager.pendingChat = null;
            }
            hudManager.pendingChat = new MapView(hudManager, type, field, msg, key, flag);
            hudManager.pendingChat.setVisible(true);
            hudManager.pendingChat.pack();
            // The vertical position centres the view: baseY + (height - view height) / 2, so a HUD
            // height of 600 and a view height of 200 give baseY + 200. The horizontal position
            // comes from IndexMath.computeIndex with the HUD width, the view width, the constant 2
            // and the base X.
            hudManager.pendingChat.setPosition(
                    IndexMath.computeIndex(hudManager.getWidth(), ((Widget) hudManager.pendingChat).width, 2, hudManager.getBaseX()),
                    hudManager.getBaseY() + (hudManager.getHeight() - hudManager.pendingChat.height) / 2);
            // The view is added only after pack and setPosition, so it appears with its final size
            // and place.
            hudManager.addComponent(hudManager.pendingChat);
        }
    }

    /**
     * Uses an item: opens the matching dialog or sends the action to the server.
     * @param id the item id.
     * @param type a parameter associated with the action.
     * @param field the target uid.
     * @param msg a parameter associated with the action.
     * @param key a parameter associated with the action.
     * @param flag whether to skip the table check.
     */
    @Override
    public final void onPokemonAction(short id, int type, int field, byte msg, byte key, boolean flag) {
        // Use is ignored while the session is busy or windowManager.canDisplay() is true. It is
        // also ignored while the tables are not loaded, unless flag is set to skip that check.
        if (this.isBusy() || Game2.windowManager.canDisplay() || !flag && !TableLoader.tables.isLoaded())
            return;
        // Id 372 has two modes. When field and msg are both at least 1, the packet is sent as
        // given. Otherwise the stack whose uid equals field is looked up in windows[1].
        if (id == 372) {
            if (field >= 1 && msg >= 1) {
                this.outbox.enqueue(new PacketRecord(msg, key, id, field));
                return;
            }
            // When no stack in windows[1] has uid field, the loop ends without returning and the
            // request continues to the general checks below.
            for (final SortedItem yi : this.windows[1].values()) {
                if (yi.info.uid == field) {
                    // A stack of exactly one is sent at once with count 1 and key -1. A larger
                    // stack opens a StackDialog instead, which replaces any that is already open.
                    if (yi.info.quantity == 1) {
                        this.outbox.enqueue(new PacketRecord((byte) 1, (byte) -1, (short) 372, yi.info.uid));
                    } else {
                        final HudManager hudManager = this.session.hud;
                        if (hudManager.stackDialog != null) {
                            hudManager.removeComponent(hudManager.stackDialog);
                            hudManager.stackDialog = null;
                        }
                        hudManager.stackDialog = new StackDialog(yi);
                        hudManager.addComponent(hudManager.stackDialog);
                    }
                    return;
                }
            }
        }
        // The active window type picks which windows entry the lookups below search, through
        // activeInventory.index.
        final ItemSource activeInventory = Game2.session.currentWindowType;
        // At least one of the item must be held in the active window on layer -1; otherwise
        // message 6003 is posted client-side only and nothing is sent.
        if (!this.getWindow(activeInventory).hasEnough((byte) -1, id, (short) 1)) {
            Game2.windowManager.post(Strings2.get(6003), UiRequestType.CLIENT_ONLY, null);
            return;
        }
        // Branches that compare groupId treat every variant that normalizes to the same group
        // alike; the others compare the raw id.
        final short groupId = ItemIdNormalizer.normalizeItemId(id);
        // These ids send nothing; they only turn the HUD notice on through onAuthReply(true,
        // null).
        if (id == 361 || id == 1181 || id == 5442 || id == 8442) {
            this.onAuthReply(true, null);
            return;
        } else if (id == 260 || id == 8444) {
            // Shows message 6042 filled with the character's weight, turned into text by
            // concatenating it with an empty string.
            this.showError(Strings2.format(6042, TextUtil.concat(new StringBuilder(), Game2.session.getCharacterData().weight, "")));
            return;
        } else if (groupId == 1001) {
            final HudManager hudManager = this.session.hud;
            if (hudManager.healthBar != null) {
                hudManager.removeComponent(hudManager.healthBar);
                hudManager.healthBar = null;
            } else {
                hudManager.healthBar = new ConfirmDialog2(hudManager, false, id);
                hudManager.addComponent(hudManager.healthBar);
            }
            return;
        } else if (groupId == 1004) {
            final PlayerGuild subscription;
            // Group 1004 needs a guild (message 2616 if there is none) and then the LEADER rank
            // for the own unit id (message 2614).
            if ((subscription = Game2.session.getSession()) == null) {
                sendSystemMessage(Strings2.get(2616), MessageType2.GAME_NOTIFICATIONS);
                return;
            }
            // Requires both a guild and the LEADER rank for the own id. Each failure has
            // its own message.
            if (subscription.getItem(Game2.unitRegistry.selfId) != ClickState.LEADER) {
                sendSystemMessage(Strings2.get(2614), MessageType2.GAME_NOTIFICATIONS);
                return;
            }
            final HudManager hudManager = this.session.hud;
            // Same open-or-close toggle as the group 1001 dialog, using the compass slot.
            if (hudManager.compass != null) {
                hudManager.removeComponent(hudManager.compass);
                hudManager.compass = null;
            } else {
                hudManager.compass = new ConfirmDialog7(hudManager, false, id);
                hudManager.addComponent(hudManager.compass);
            }
            return;
        } else if (groupId == 1003 || groupId == 1103) {
            // Opens a channel for the own character id; the last flag is true only when the raw id
            // is 1103.
            this.session.openChannel(Game2.session.getCharacterData().getId(), true, true, false, false, id == 1103);
            return;
        }
        // Ids 1050–1065 without a target open a preview of the stack found for that id. If no
        // stack is found, the request falls through.
        if (id >= 1050 && id <= 1065 && field < 1) {
            final SortedItem clone;
            if ((clone = this.windows[activeInventory.index].findByTypeId(id)) != null) {
                this.session.hud.addComponent(new PreviewStage(clone));
                return;
            }
        }
        // When the target or count is missing, an open SeedPlantDialog3 receives the windows[1]
        // item with uid field on its plant button. Without an open dialog, a new one is created
        // for that field.
        if ((id == 1028 || id == 1029) && (field < 1 || msg < 1)) {
            final SortedItem clone;
            if ((clone = this.windows[activeInventory.index].findByTypeId(id)) != null) {
                final HudManager hudManager = this.session.hud;
                if (hudManager.notifications != null) {
                    hudManager.notifications.plantButton.onDropped(Game2.session.windows[1].getById(field));
                } else {
                    hudManager.notifications = new SeedPlantDialog3(clone, field);
                    hudManager.addComponent(hudManager.notifications);
                }
                return;
            }
        }
        // Same drop-or-open pattern as ids 1028/1029, using an ItemTargetDialog in the scoreboard
        // slot.
        if (id == 1270 && (field < 1 || msg < 1)) {
            final SortedItem clone;
            if ((clone = this.windows[activeInventory.index].findByTypeId(id)) != null) {
                final HudManager hudManager = this.session.hud;
                if (hudManager.scoreboard != null) {
                    hudManager.scoreboard.dropSlot.onDropped(Game2.session.windows[1].getById(field));
                } else {
                    hudManager.scoreboard = new ItemTargetDialog(clone, field);
                    hudManager.addComponent(hudManager.scoreboard);
                }
                return;
            }
        }
        // Once a stack is found the method returns even when no player sits at field, so in that
        // case nothing happens.
        if (id == 1535 && field < 1) {
            final SortedItem clone;
            if ((clone = this.windows[activeInventory.index].findByTypeId(id)) != null) {
                final GameState player;
                if ((player = this.activeChannel.getPlayer(field)) != null) {
                    final HudManager hudManager = this.session.hud;
                    final Pokemon t = player.model;
                    if (hudManager.cursorPanel != null) {
                        hudManager.removeComponent(hudManager.cursorPanel);
                        hudManager.cursorPanel = null;
                    }
                    hudManager.cursorPanel = new CursorPanel(clone, t);
                    hudManager.addComponent(hudManager.cursorPanel);
                    hudManager.cursorPanel.pack();
                    // Centres the panel on the client: with a width of 800 and a panel width of
                    // 300, x is 400 - 150 = 250.
                    hudManager.cursorPanel.setPosition(
                            Game2.gameClient.getWidth() / 2 - ((Widget) hudManager.cursorPanel).width / 2, Game2.gameClient.getHeight() / 2 - hudManager.cursorPanel.height / 2);
                }
                return;
            }
        }
        // A MapWindow is created only when none exists, and it is discarded again at once if its
        // target is null. The method returns whenever the stack is found, whether or not the
        // player exists.
        if (groupId == 1018 && key <= -1) {
            final SortedItem clone;
            if ((clone = this.windows[activeInventory.index].findByTypeId(id)) != null) {
                final GameState player;
                if ((player = this.activeChannel.getPlayer(field)) != null) {
                    final HudManager hudManager = this.session.hud;
                    if (hudManager.mapWindow == null) {
                        hudManager.mapWindow = new MapWindow(clone, player);
                        if (hudManager.mapWindow.target != null)
                            hudManager.addComponent(hudManager.mapWindow);
                        else {
                            hudManager.removeComponent(hudManager.mapWindow);
                            hudManager.mapWindow = null;
                        }
                    }
                }
                return;
            }
        }
        // The registry entry supplies the name index, the owner sprite and the reusable flag used
        // below.
        final Item item1 = ItemRegistry.INSTANCE.getOrCreate(id);
        // Groups 5548–5564 with msg below 1 ask for confirmation first. Confirming calls
        // performActionAt, which re-enters with msg 1, so the second pass skips this branch. If
        // the player or the type code is missing, nothing is shown and the method returns.
        if (groupId >= 5548 && groupId <= 5564 && msg < 1) {
            final GameState player = this.getChannel(BattleMode.PARTY).getPlayer(field);
            final PokemonType descriptor = PokemonType.fromCode(groupId);
            if (player != null && descriptor != null) {
                // The text uses format 2545 with "40", the item name, the player's title, string
                // 110237 and the type's display name.
                final String s0 = Strings2.format(2545,
                        Integer.toString(40), Strings2.get(item1.nameIndex), player.getTitle(), Strings2.get(110237), descriptor.getDisplayName());
                this.session.showDialog(new ConfirmDialog(s0, () -> performActionAt(id, type, field), null));
            }
            return;
        } else if (id == 1287 && msg < 1) {
            Console.instance.showDialog(new ConfirmDialog(Strings2.format(1435, Strings2.get(item1.nameIndex)), () -> performAction(id), null));
            return;
        }
        final AvatarPartSprite hf;
        // Items with an owner sprite are checked against the primary unit's current look before
        // anything is sent.
        if ((hf = item1.owner) != null) {
            // clone2 is the stack with the requested uid, clone the last stack of this item
            SortedItem clone = null;
            SortedItem clone2 = null;
            int i = 0;
            // i counts the stacks of this id. clone2 ends as the last stack whose uid equals type,
            // and clone ends as the last stack of the id.
            for (final SortedItem yi3 : this.windows[activeInventory.index].values()) {
                if (yi3.info.itemId == id) {
                    i++;
                    if (yi3.info.uid == type) {
                        clone2 = yi3;
                        clone = yi3;
                    } else
                        clone = yi3;
                }
            }
            final SortedItem selected = clone2 != null ? clone2 : clone;

            boolean b0 = false;
            final NamedEntity player;
            // b0 is true only when the primary unit already shows this item's sprite for its part
            // and the palette of the selected stack. In that case the request falls through to the
            // general handling below.
            if (selected != null && (player = Game2.unitRegistry.primary) != null)
                b0 = player.appearance.getSprite(hf.part) == hf.spriteId
                        && player.appearance.getPalette(hf.part) == Palette.fromId(selected.info.palette);
            if (!b0) {
                // When b0 is false and no stack matches type while several exist, or no stack
                // exists, channel 0 is opened. Otherwise a request is sent for the chosen stack: i
                // = 3 with no uid match opens the channel, while i = 1 sends a request for that
                // single stack.
                if (clone2 == null && i > 1 || i < 1)
                    this.session.openChannel(0, true, false, false, false, false);
                else {
                    // Reached with clone2 null only when exactly one stack exists, so that stack
                    // is used.
                    if (clone2 == null)
                        clone2 = clone;
                    if (clone2 != null)
                        this.sendRequest(clone2.key.owner.part.index, clone2.info.uid, (short) -1, false);
                }
                return;
            }
        }

        // These ids do nothing during a battle or when there is no primary unit.
        if (id == 262 || id == 263 || id == 264
               || id == 5445 || id == 5446 || id == 5447
               || id == 8445 || id == 8446 || id == 8447) {
            if (Game2.battle != null)
                return;
            final NamedEntity primary;
            if ((primary = Game2.unitRegistry.primary) == null)
                return;
            final NamedEntity current;
            // A primary unit carrying flag -128 gets error 6002 instead.
            if ((current = Game2.unitRegistry.primary) != null && current.hasFlag((byte) -128)) {
                this.showError(Strings2.get(6002));
                return;
            }
            // This count check uses the active layer rather than -1, and reports failure with
            // writeLine.
            if (!this.windows[activeInventory.index].hasEnough(Game2.unitRegistry.activeLayer, id, (short) 1)) {
                this.session.writeLine(-1, Strings2.get(6003));
                return;
            }
            final EntityInfo placement = primary.info;
            final MapEntity pt;
            // The map buffer is found from the primary's type, group and variant; if none exists
            // the request is dropped without a message.
            if ((pt = Game2.unitRegistry.getBufferAt(placement.typeId, placement.groupId, placement.variant)) == null)
                return;
            final BoardPiece transition = primary.info.resolve();
            // The target is one step from the current piece in the direction given by state. The
            // packet is sent, and turnHook is set to wait on the primary, only when the current
            // piece accepts the rotation and the target is passable.
            final BoardPiece target = pt.moveBy(transition, primary.info.state, 1);
            if (target != null && transition != null && transition.canReceive(primary.info.rotation)
                    && target.isPassable()) {
                this.outbox.enqueue(new PacketRecord(msg, key, id, field));
                Game2.gameClient.turnHook = new StorylineWaitTask(primary);
                return;
            }
            // Every path that fails the move check ends in error 6002.
            if (Game2.battle != null) {
                this.showError(Strings2.get(6002));
                return;
            }
            this.showError(Strings2.get(6002));
        } else if (item1.reusable && msg < 1) {
            HudManager.instance.showTrade(null, type, null, key);
        } else {
            // Default case: the action is sent to the server with the arguments as given.
            this.outbox.enqueue(new PacketRecord(msg, key, id, field));
        }
    }

    public final SlotTable getParty() {
        // Returns the same PARTY channel that the group 5548–5564 branch searches for its target
        // player.
        return this.getChannel(BattleMode.PARTY);
    }

    /**
     * Shows a game error message.
     * @param s the message text.
     */
    @Override
    public final void showError(String s) {
        // The console line is written later on the loader. The ChatMessage has channel 0, so
        // dispatchMessage never rejects it and it always reaches the chat log.
        GameContext2.loader.submit(() -> {
            Controller4.this.showNotice(s);
        });
        dispatchMessage(new ChatMessage(MessageType2.GAME_NOTIFICATIONS, 0, "", null, (byte) 0, s));
    }

    public final void showMessage(String s) {
        // Same as showError: the text is queued to the console and logged as a notification.
        this.showError(s);
    }

    public final void sendMessage(String s) {
        // Same as showError; nothing is sent to the server here.
        this.showError(s);
    }

    /**
     * Shows a game notice.
     * @param s the notice text.
     */
    @Override
    public final void showWarning(String s) {
        // Unlike showError, this only queues writeMessage and adds nothing to the chat log.
        GameContext2.loader.submit(() -> {
            Controller4.this.sendChatMessage(s);
        });
    }

    /**
     * Handles an incoming chat message.
     * @param mi the {@link ChatMessage}.
     * @return {@code true} if the message is dispatched.
     */
    @Override
    public final boolean dispatchMessage(final ChatMessage mi) {
        // A message is rejected, with false returned and nothing logged, only when its channelId
        // is positive and present in objectRegistry.entries. Every other message is logged first.
        if (!(mi.channelId > 0 && this.objectRegistry.entries.containsKey(mi.channelId))) {
            ChatLog.INSTANCE.addMessage(mi);
        } else {
            return false;
        }
        final HudManager hudManager;
        // For whispers, an open panel keyed by the sender's name receives the message on the
        // loader.
        if (mi.source == MessageType2.WHISPER && (hudManager = this.session.hud) != null) {
            final ChatPanel u;
            if ((u = (ChatPanel) hudManager.panelMap.get(mi.senderName)) != null) {
                GameContext2.loader.submit(new ChatMessageUpdater(u, mi));
            }
        }
        // Every accepted message also queues a display task.
        GameContext2.loader.submit(new ChatMessageShowTask(this, mi));
        return true;
    }

    /**
     * Handles a game disconnection.
     */
    @Override
    public final void onDisconnect() {
        final HudManager hudManager;
        if ((hudManager = this.session.hud) == null) return;
        // With no HUD nothing is refreshed.
        GameContext2.loader.submit(new HotkeyChatRefreshTask(hudManager));
    }

    /**
     * Puts the first owned item of each group on the hotbar and records all ids of the group in the config.
     */
    @Override
    public final void onReconnect() {
        // Each row of actionIds is one group, and each of its rows is one layer, selected by the
        // unit registry's active layer.
        for (int i = 0, l1 = actionIds.length; i < l1; ++i) {
            final short[][] cycle = actionIds[i];
            final ObjectRegistry d;
            final byte bi0;
            // Groups are skipped when windows[1] is missing or the active layer falls outside the
            // group's layer count.
            if ((d = this.windows[1]) != null
                    && (bi0 = Game2.unitRegistry.activeLayer) >= 0 && bi0 < cycle.length) {
                short key = 0;
                // key becomes the first id of the layer that windows[1] holds at least one of. For
                // group 0 on layer 1, holding no 259 but some 272 gives 272; holding neither
                // leaves 0.
                for (int j = 0, l2 = cycle[bi0].length; j < l2; ++j) {
                    if (d.hasEnough(bi0, cycle[bi0][j], (short) 1)) {
                        key = cycle[bi0][j];
                        break;
                    }
                }
                if (key != 0) {
                    final HudManager hudManager;
                    final HotkeyBarPanel hb;
                    if ((hudManager = this.session.hud) != null && (hb = hudManager.hotbar) != null) {
                        boolean isPresent = false;
                        // Every id of every layer in the group is offered to replaceSlotId, so a
                        // slot with any variant is switched to key. isPresent records whether any
                        // slot changed.
                        for (byte b1 = 0; b1 < cycle.length; ++b1) {
                            for (int k = 0, l3 = cycle[b1].length; k < l3; ++k) {
                                isPresent |= hb.replaceSlotId(cycle[b1][k], key);
                            }
                        }
                        if (!isPresent) {
                            // Parses the comma-separated config list; if a parse fails, the set
                            // keeps only the ids parsed before the failure.
                            final HashSet<Short> currentSet = new HashSet<>();
                            try {
                                for (final String n : ConfigStore.autoItemIds.split(","))
                                    currentSet.add(Short.parseShort(n));
                            } catch (Exception e) {
                            }

                            // An id already recorded in the config is not placed again
                            // automatically.
                            if (!currentSet.contains(key)) {
                                boolean assigned = false;
                                // Placement is also skipped when any hotbar slot already holds
                                // key.
                                for (byte b0 = 0; b0 < hb.slots.length; ++b0) {
                                    if (hb.slots[b0].itemId == key) {
                                        assigned = true;
                                        break;
                                    }
                                }

                                if (!assigned) {
                                    // Find the first empty slot among the first six.
                                    for (byte b0 = 0; b0 < hb.slots.length && b0 < 6; ++b0) {
                                        // A slot counts as empty when its item id is below 1. If
                                        // none of the first six slots is empty, the item is not
                                        // placed.
                                        if (hb.slots[b0].itemId < 1) {
                                            hb.slots[b0].setSlotState(0, key, true);
                                            break;
                                        }
                                    }
                                }
                            }

                            // Every id of the group is added to autoItemIds. The list is reparsed
                            // and rewritten once per id, duplicates collapse in the HashSet, and
                            // configDirty is set. This runs only when no slot was replaced.
                            for (byte b1 = 0; b1 < cycle.length; ++b1) {
                                for (int k = 0, l3 = cycle[b1].length; k < l3; ++k) {
                                    final HashSet<Short> set = new HashSet<>();
                                    try {
                                        for (final String n : ConfigStore.autoItemIds.split(","))
                                            set.add(Short.parseShort(n));
                                    } catch (Exception e) {
                                    }
                                    set.add(cycle[b1][k]);
                                    final StringBuffer buffer = new StringBuffer();
                                    for (final short n : set) {
                                        if (buffer.length() > 0)
                                            buffer.append(",");
                                        buffer.append(n);
                                    }
                                    ConfigStore.autoItemIds = buffer.toString();
                                    ConfigStore.configDirty = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Handles tag and channel changes and refreshes the chat frame.
     * @param lc the new tag, or null.
     * @param xn the new channel, or null.
     * @param msg selects the alternative message texts.
     * @param key whether to suppress the messages.
     */
    @Override
    public final void onChatMessage(Language lc, MessageType2 xn, boolean msg, boolean key) {
        // A new tag updates KeyBindings and shows message 6070, or 6072 when msg is set, unless
        // key suppresses it.
        if (lc != null) {
            KeyBindings.changed = true;
            KeyBindings.current = lc.value;
            KeyBindings.refresh();
            if (!key) {
                this.showError(Strings2.format(6070 + (msg ? 2 : 0), lc.args));
            }
        }
        // A new channel shows message 6071, or 6073 when msg is set, with the channel label.
        if (xn != null && !key) {
            this.showError(Strings2.format(6071 + (msg ? 2 : 0), Strings2.get(xn.labelKey)));
        }
        final HudManager hudManager;
        if ((hudManager = this.session.hud) == null) return;
        final ToggleModel l5;
        // The chat frame is reloaded and reset whether or not anything changed, then re-selects
        // the new channel's tab.
        if ((l5 = hudManager.chatFrame) == null) return;
        l5.load("chatframe");
        l5.reset();
        l5.applySettings(KeyBindings.loadSets());
        l5.refresh();
        if (xn != null) {
            l5.selectTab(xn);
        }
    }

    /**
     * Shows information about a player whose window is open.
     * @param player a {@link GameState} object.
     */
    @Override
    public final void onNotice(GameState player) {
        final HudManager hudManager;
        if ((hudManager = this.session.hud) == null) return;
        // The spawn task runs only when a window for that player id is already open.
        if (player != null && hudManager.windowMap.get(player.id) != null) {
            GameContext2.loader.submit(new UnitSpawnTask(hudManager, player));
        }
    }

    /**
     * Handles a server packet.
     * @param ac the received packet.
     */
    @Override
    public final void onQuest(PacketReader ac) {
        // A login result with status 0 adds a server entry: host from username, name from
        // displayName, port from userId. It then re-sets the admin table model so the table shows
        // the new entry.
        if (ac instanceof LoginResultPacket) {
            final LoginResultPacket n;
            if ((n = (LoginResultPacket) ac).status == 0) {
                final ServerEntry i3 = new ServerEntry();
                i3.host = n.username;
                i3.name = n.displayName;
                i3.port = n.userId;
                AdminTableScreen.ENTRIES.add(i3);
                final HudManager hudManager;
                if ((hudManager = this.session.hud) != null) {
                    final AdminTableSlot slot = hudManager.crosshair.itemSlot;
                    final AdminTableScreen sg = slot == null ? null : slot.screen;
                    if (sg != null) {
                        sg.table.setModel(sg.model);
                    }
                }
            }
        } else if (ac instanceof ClassInfoReader) {
            final ClassInfoReader zs;
            // The region ordinal of typeId selects the action: 1 adds a record, 2 removes one, 3
            // enters a scene, 5 and 6 show errors. Other values are ignored.
            switch (RegionTable.ordinal((zs = (ClassInfoReader) ac).typeId)) {
                case 1: {
                    final ItemListPanel hm = this.session.hud.crosshair.playerWindow.itemList;
                    final ItemRecord2 dc = new ItemRecord2();
                    dc.itemId = zs.level;
                    dc.label = zs.label;
                    dc.flags = zs.flags;
                    dc.text = zs.text;
                    GameContext2.loader.submit(new AddItemTask(hm, dc));
                    break;
                }
                case 2: {
                    final ItemListPanel hm = this.session.hud.crosshair.playerWindow.itemList;
                    int i1 = -1;
                    int i2 = 0;
                    // The loop does not break, so i1 ends as the index of the last record whose
                    // itemId matches.
                    for (final ItemRecord2 dc : hm.items) {
                        if (dc.itemId == zs.level) {
                            i1 = i2;
                        }
                        ++i2;
                    }
                    if (i1 >= 0) {
                        GameContext2.loader.submit(new RemoveItemTask(hm, i1));
                    }
                    break;
                }
                case 3: {
                    final DialogLayoutPanel channelPanel = this.session.hud.crosshair.playerWindow.channelPanel;
                    GameContext2.loader.submit(new SceneEnterTask(channelPanel, zs.classes, zs.mode));
                    break;
                }
                case 5: {
                    this.showError("Insufficient privileges to use this command.");
                    break;
                }
                case 6: {
                    this.showError(zs.text);
                    break;
                }
                default:
                    break;
            }
        } else if (ac instanceof ServerListPacket) {
            final ServerListPacket zo;
            if ((zo = (ServerListPacket) ac).valid) {
                final GameSession a;
                final PlayerInfoWindow j;
                final int index;
                // A positive index returned by register is unregistered again right away.
                if ((index = (a = this.session.hud.crosshair).register(j = new PlayerInfoWindow(this.session.hud.crosshair, zo.header, zo.version, zo.major, zo.minor,
                        zo.patch, zo.ipAddress, zo.timestamp, zo.serverId, zo.hostName, zo.title, zo.region, zo.extra, zo.entries))) > 0) {
                    a.unregister(index);
                }
                // The previous player window is removed and replaced by the new one, which is then
                // packed and centred.
                if (a.playerWindow != null) {
                    a.removeComponent(a.playerWindow);
                }
                a.addComponent(j);
                j.pack();
                j.setPosition(Game2.gameClient.getWidth() / 2 - j.width / 2, Game2.gameClient.getHeight() / 2 - j.height / 2);
                a.playerWindow = j;
            } else {
                this.showError("No such player.");
            }
        } else if (ac instanceof PlayerInspectPacket) {
            final PlayerInspectPacket f = (PlayerInspectPacket) ac;
            final HudManager hudManager;
            final GameSession a;
            // Inspect results need a HUD and its crosshair, and they are applied only while the
            // admin search frame is open.
            if ((hudManager = this.session.hud) == null || (a = hudManager.crosshair) == null) {
                return;
            }
            final AdminPlayerSearchFrame or;
            if ((or = a.adminFrame) != null) {
                final PlayerRoster r = or.searchPanel;
                r.players = f.players;
                // Arrays.asList is backed by the array, so this sorts f.players in place, and
                // r.players, which is the same array, becomes sorted too.
                Collections.sort(Arrays.asList(f.players));
                r.buttons = new Button[r.players.length];
                // One "Inspect Player" button per player, each bound to its own index.
                for (int i = 0; i < r.players.length; i++) {
                    r.buttons[i] = new Button("Inspect Player");
                    r.buttons[i].setAction(new ShowPlayerNameTask(r, i));
                }
                r.table.post(r.model);
            }
        }
    }

    /**
     * Passes the notice toggle on to the HUD, if there is one.
     * @param auth the toggle flag.
     * @param screen the room task to run, or null.
     */
    @Override
    public final void onAuthReply(boolean auth, RoomLoadTask screen) {
        final HudManager hudManager;
        // Without a HUD the toggle is dropped.
        if ((hudManager = this.session.hud) != null) {
            hudManager.toggleNotice(auth, screen);
        }
    }

    private void sendChatMessage(String x0) {
        this.session.writeMessage(x0, null);
    }

    private void showNotice(String gg) {
        this.session.writeLine(-1, gg);
    }

    private void performAction(short x0) {
        // Re-enters item use with msg 1 and key -1, so the confirmation branch is skipped. flag is
        // false, so the table check still applies.
        this.onPokemonAction(x0, 0, 0, (byte) 1, (byte) -1, false);
    }

    private void performActionAt(short mn, int x0, int y0) {
        // Re-enters item use with the given type and target, msg 1 and key -1, so the confirmation
        // branch is skipped.
        this.onPokemonAction(mn, x0, y0, (byte) 1, (byte) -1, false);
    }

    static {
        // Eight groups of four layers each. An empty layer never yields a key, and groups 2 and 3
        // hold the same ids.
        actionIds = new short[][][]{
                {{360}, {259, 272}, {5450}, {8450}},
                {{361}, {361}, {5442}, {8442}},
                {{264}, {264}, {5447}, {8447}},
                {{264}, {264}, {5447}, {8447}},
                {{263}, {263}, {}, {8446}},
                {{262}, {262}, {}, {8445}},
                {{268}, {268}, {5448}, {8448}},
                {{261}, {261}, {5471}, {5471}}
        };
    }
}
