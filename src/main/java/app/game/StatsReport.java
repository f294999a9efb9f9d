/*
 * Decodes a stats report for the session's pending bracket item and shows it in the stats window.
 * read() maps each received entry's two slot ids onto the pending item's slot array, and execute()
 * later rebuilds one SlotEntry2 per match on that same item, overlaying the received entries on
 * defaults. Both methods go through Game2.session.pendingChat, and execute() needs the entries
 * that read() stored, so read must run first. When the HUD has a tournaments window, execute()
 * then builds a tab listing the item's details, holders, prize specs and one row per match,
 * grouped under level headers.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;

public final class StatsReport extends PacketReader {

    /**
     * Entries decoded by read(), indexed by arrival order; stays null when read() finds no pending
     * item, and is empty when the count is out of range.
     */
    public SlotEntry2[] entries;

    public StatsReport(CompressedSession session, ByteBuffer bb) {
        super(session, bb);
    }

    /**
     * Wire layout per entry is a short, a flag byte and an int, then two slot-id shorts only when
     * the flag byte is non-zero.
     */
    @Override
    public final void read() {
        ChatItem tmpChatItem;
        ChatItem chatItem = Game2.session.pendingChat;
        tmpChatItem = chatItem;
        // Nothing is read from the buffer when there is no pending item, because slot ids can only
        // be resolved against its slot array.
        if (chatItem == null) {
            return;
        }
        Slot3[] tmpSlotArray = tmpChatItem.slotArray;
        int entryCount = readCount();
        // A count that is negative or larger than the slot array is rejected as a whole, giving an
        // empty array instead of reading any entries.
        if (entryCount < 0 || entryCount > tmpSlotArray.length) {
            this.entries = new SlotEntry2[0];
            return;
        }
        this.entries = new SlotEntry2[entryCount];
        // The entry's id is its index here, so execute() can place it in the rebuilt slot at the
        // same position.
        for (short i = 0; i < this.entries.length; i = (short) (i + 1)) {
            short tmp = readShort();
            byte flags = readByte();
            int count = readInt();
            Slot3[] children = SlotEntry2.EMPTY;
            // A zero flag means the entry has no competitors yet and keeps the shared empty array,
            // which execute() skips because its length is not 2.
            if (flags != 0) {
                children = new Slot3[2];
                for (int j = 0; j < children.length; j++) {
                    short slotId = readShort();
                    // An out-of-range slot id becomes a null child rather than failing; the match
                    // rows later show "???" for it.
                    children[j] = (slotId < 0 || slotId >= tmpSlotArray.length) ? null : tmpSlotArray[slotId];
                }
            }
            ChatItem.log2Floor(i, (short) tmpSlotArray.length);
            SlotEntry2 slot = new SlotEntry2(i, tmp, flags, count, children);
            this.entries[i] = slot;
        }
    }

    @Override
    public final void apply() {
    }

    /**
     * Rebuilds the bracket before any UI work, so the item's slots are updated even when no window
     * is shown.
     */
    @Override
    public final void execute() {
        ChatItem item;
        ChatItem chatItem = Game2.session.pendingChat;
        item = chatItem;
        if (chatItem == null) {
            return;
        }
        SlotEntry2[] received = this.entries;
        // one entry for every match of the bracket
        item.rebuiltSlots = new SlotEntry2[(short) (item.size - 1)];
        for (short s = 0; s < item.rebuiltSlots.length; s = (short) (s + 1)) {
            // Each default slot carries the item id, its match index and the level that
            // ChatItem.log2Floor gives for that index; received entries only overwrite match,
            // flags, count and children.
            item.rebuiltSlots[s] = new SlotEntry2(item.id, s, ChatItem.log2Floor(s, item.size));
        }
        for (SlotEntry2 tmpSlot : received) {
            SlotEntry2 tmpSlot2 = tmpSlot;
            // Entries whose id falls outside the size - 1 matches are ignored.
            if (tmpSlot2 != null && tmpSlot2.id >= 0 && tmpSlot2.id < item.rebuiltSlots.length) {
                // When no match was decoded but the key is non-negative, the key is resolved
                // through slotArray; a key past its end skips the whole entry, so its flags and
                // count are not copied either.
                if (tmpSlot2.match == null && tmpSlot2.key >= 0) {
                    if (tmpSlot2.key >= item.slotArray.length) {
                        continue;
                    }
                    item.rebuiltSlots[tmpSlot2.id].match = item.slotArray[tmpSlot2.key];
                } else {
                    item.rebuiltSlots[tmpSlot2.id].match = tmpSlot2.match;
                }
                item.rebuiltSlots[tmpSlot2.id].flags = tmpSlot2.flags;
                item.rebuiltSlots[tmpSlot2.id].count = tmpSlot2.count;
                // Children replace the defaults only when exactly two were decoded, which happens
                // only for non-zero flags.
                if (tmpSlot2.children.length == 2) {
                    item.rebuiltSlots[tmpSlot2.id].children = tmpSlot2.children;
                }
            }
        }
        Controller4 handler = (Controller4) getController();
        // pendingChat on the handler is cleared even when no window is open to show the report.
        handler.pendingChat = null;
        // The window comes from the HUD, so a missing HUD is treated like a missing window.
        StatsWindow window = handler.session.hud == null ? null : handler.session.hud.tournamentsWindow;
        if (window != null) {
            ScrollPane pane = new ScrollPane(null);
            pane.addName("stats");
            Panel root = new Panel();
            root.setHorizontalGroup(root.createParallelGroup(pane));
            root.setVerticalGroup(root.createSequentialGroup(pane));
            Panel panel = new Panel();
            panel.setHorizontalGroup(new ParallelGroup(panel));
            panel.setVerticalGroup(new ProportionalGroup(panel));
            StatsWindow.addLabelPair(Strings2.get(9159), item.getTitle(), panel);
            // The numeric item id is shown only to sessions with access level 1.
            if (Game2.hasAccessLevel(1)) {
                StatsWindow.addLabelPair(Strings2.get(9160), item.id + "", panel);
            }
            // Rank and category pick their strings by offset from base ids 9225 and 9200.
            StatsWindow.addLabelPair(Strings2.get(9161), Strings2.get(item.rank + 9225), panel);
            StatsWindow.addLabelPair(Strings2.get(9162), Strings2.format(9174, Integer.toString(item.size)), panel);
            String sortModeNames = Strings2.get(9163);
            StringBuilder sb = new StringBuilder();
            SortMode[] sortModeArr = item.sortModes;
            for (SortMode sortMode : sortModeArr) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(Strings2.get(sortMode.nameKey));
            }
            // An item with no sort modes shows "???" instead of an empty value.
            if (sb.length() == 0) {
                sb.append("???");
            }
            StatsWindow.addLabelPair(sortModeNames, sb.toString(), panel);
            StatsWindow.addLabelPair(Strings2.get(9172), Strings2.get(item.battleType.nameKey), panel);
            StatsWindow.addLabelPair(Strings2.get(9164), StatsWindow.dateFormat.format(Long.valueOf(item.timestamp)), panel);
            StatsWindow.addLabelPair(Strings2.get(9165), Strings2.get(item.category + 9200), panel);
            StatsWindow.addLabelPair(Strings2.get(9166), item.describe(), panel);
            StringBuilder sb2 = new StringBuilder();
            SortMode bestMode = SortMode.best(item.sortModes);
            if ((item.mode == 1 || item.hidden) && bestMode != null) {
                // The count is the full size when mode is 1 and otherwise a quarter of it; for
                // example a hidden item of size 32 with mode 0 gives 8. The second argument is
                // string 5756 when the battle type is NONE, else the best sort mode's name.
                sb2.append(Strings2.format(9181, Integer.toString(item.mode == 1 ? item.size : (short) (item.size / 4)), item.battleType == BattleType.NONE ? Strings2.get(5756) : Strings2.get(bestMode.nameKey)));
            }
            if (item.tradable) {
                if (sb2.length() > 0) {
                    sb2.append("\n");
                }
                sb2.append(Strings2.get(9182));
            }
            // The combined row is added only when at least one of the two lines above was written.
            if (sb2.length() > 0) {
                StatsWindow.addLabelPair(Strings2.get(9180), sb2.toString(), panel);
            }
            if (item.holders.length == 0) {
                StatsWindow.addLabelPair(Strings2.get(9167), Strings2.get(83), panel);
            } else {
                boolean showTitle = false;
                SlotHolder3[] slotHolderArr = item.holders;
                for (SlotHolder3 tmpHolder : slotHolderArr) {
                    SlotHolder3 holder = tmpHolder;
                    if (holder != null) {
                        String label = Strings2.get(9167);
                        TextLabel2 labelLabel = new TextLabel2();
                        labelLabel.setText(label);
                        labelLabel.addName("label-title");
                        // The title label is shown on the first non-null holder row only, so later
                        // rows line up under it without repeating it.
                        labelLabel.setVisible(!showTitle);
                        int i3 = holder.index;
                        showTitle = true;
                        // Holder index 0 and 1 map to strings 5595 and 5596; any other index shows
                        // "???".
                        String description = i3 != 0 ? i3 != 1 ? "???" : Strings2.get(5596) : Strings2.get(5595);
                        TextLabel2 descLabel = new TextLabel2();
                        descLabel.setText(description);
                        descLabel.addName("label-name-value");
                        Icon icon;
                        // Mobile or headless builds use a 48 by 48 icon at scale 2 with a fixed
                        // offset; others use 24 by 24. The same choice is repeated for every icon
                        // below.
                        if (Game2.isMobileOrHeadless()) {
                            Icon icon2 = new Icon(48, 48, holder.owner);
                            icon2.setIconScale(2);
                            icon2.setOffset(-34, -31);
                            icon = icon2;
                        } else {
                            icon = new Icon(24, 24, holder.owner);
                        }
                        String name = holder.owner.label;
                        TextLabel2 label2 = new TextLabel2();
                        label2.setText(name);
                        label2.addName("label-name-icon-value");
                        panel.verticalGroup.addGroup(new ProportionalGroup(panel).addComponents(labelLabel, icon, label2, descLabel));
                        panel.horizontalGroup.addGroup(new ParallelGroup(panel).addComponents(labelLabel, icon, label2, descLabel));
                    }
                }
            }
            if (item.lookup.values().size() == 0) {
                StatsWindow.addLabelPair(Strings2.get(9168), "--", panel);
            } else {
                boolean showTitle2 = false;
                // The lookup values are copied into a list so they can be sorted with
                // ItemSpec.defaultInstance without touching the map.
                ArrayList<ItemSpec> tmp = new ArrayList<>(item.lookup.values());
                Collections.sort(tmp, ItemSpec.defaultInstance);
                byte lastSlot = -1;
                for (ItemSpec tmpSpec : tmp) {
                    ItemSpec entry = tmpSpec;
                    if (entry != null) {
                        String label3 = Strings2.get(9168);
                        TextLabel2 labelLabel2 = new TextLabel2();
                        labelLabel2.setText(label3);
                        labelLabel2.addName("label-title");
                        labelLabel2.setVisible(!showTitle2);
                        showTitle2 = true;
                        String slotText = "???";
                        // Slot codes 1 to 6 map to placing ranges that double each step; any other
                        // code shows "???".
                        switch (entry.slot) {
                            case 1:
                                slotText = "#1";
                                break;
                            case 2:
                                slotText = "#2";
                                break;
                            case 3:
                                slotText = "#3 - 4";
                                break;
                            case 4:
                                slotText = "#5 - 8";
                                break;
                            case 5:
                                slotText = "#9 - 16";
                                break;
                            case 6:
                                slotText = "#17 - 32";
                                break;
                        }
                        TextLabel2 slotLabel = new TextLabel2();
                        slotLabel.setText(slotText);
                        slotLabel.addName("label-value-smallest");
                        // The placing text is hidden when it repeats the previous row's slot, so
                        // adjacent entries with the same slot show it once; lastSlot starts at -1
                        // so the first row always shows it.
                        slotLabel.setVisible(lastSlot != entry.slot);
                        lastSlot = entry.slot;
                        String iSpecText = BattleText.formatSpec(entry, item.size, item.amount);
                        TextLabel2 iSpecLabel = new TextLabel2();
                        iSpecLabel.setText(iSpecText);
                        iSpecLabel.addName("label-name-icon-value");
                        iSpecLabel.addName("label-value-large");
                        panel.verticalGroup.addGroup(new ProportionalGroup(panel).addComponents(labelLabel2, slotLabel, iSpecLabel));
                        panel.horizontalGroup.addGroup(new ParallelGroup(panel).addComponents(labelLabel2, slotLabel, iSpecLabel));
                    }
                }
            }
            short tmpBarsRequired = -1;
            short tmp2 = (short) (item.size - 1);
            short depth = 0;
            short i = item.size;
            // Counts how often the size can be halved before reaching 0; for size 16 the values
            // are 8, 4, 2, 1, giving depth 4.
            while (true) {
                short s = (short) (i / 2);
                i = s;
                if (s <= 0) {
                    break;
                }
                depth = (short) (depth + 1);
            }
            // One row per match, size - 1 in all; for size 8 that is slots 0 to 6.
            for (int slot2 = 0; slot2 < tmp2; slot2++) {
                short tmpLevel = ChatItem.log2Floor((short) slot2, item.size);
                // A level header is added whenever the level differs from the previous slot's;
                // tmpBarsRequired starts at -1, so the first slot always gets one.
                if (tmpLevel != tmpBarsRequired) {
                    String title = "";
                    // Levels one and two below depth get the extra titles 9170 and 9171; for depth
                    // 4 those are levels 3 and 2.
                    if (tmpLevel + 1 == depth) {
                        title = Strings2.get(9170);
                    }
                    if (tmpLevel + 2 == depth) {
                        title = Strings2.get(9171);
                    }
                    String title2 = Strings2.format(9169, TextUtils2.concat(tmpLevel + 1, ""), title);
                    TextLabel2 labelLabel3 = new TextLabel2();
                    labelLabel3.setText(title2);
                    labelLabel3.addName("label-title");
                    // Every header except level 0's is preceded by a 20-unit gap.
                    if (tmpLevel > 0) {
                        panel.verticalGroup.addGap(20);
                    }
                    panel.verticalGroup.addGroup(panel.createSequentialGroup(labelLabel3));
                    panel.horizontalGroup.addGroup(panel.createParallelGroup(labelLabel3));
                    tmpBarsRequired = tmpLevel;
                }
                Slot3[] tmpChildren;
                SlotEntry2 slotEntry = item.getSlot((short) slot2);
                if (slotEntry == null) {
                    tmpChildren = null;
                } else if (!item.tradable) {
                    tmpChildren = new Slot3[2];
                    // Trace for size 8 and slot 5: remaining 4 gives nextStart 4, which is at most
                    // 5, so previousStart is 0 and roundStart is 4; remaining 2 gives nextStart 6,
                    // which is more than 5, so the loop stops.
                    int remaining = item.size;
                    int previousStart = 0;
                    int roundStart;
                    int nextStart;
                    // find the first slot of this slot's round and of the round before it
                    for (roundStart = 0; (remaining /= 2) > 0 && (nextStart = roundStart + remaining) <= slot2; roundStart = nextStart) {
                        previousStart = roundStart;
                    }
                    // First-level slots take two adjacent players straight from slotArray, e.g.
                    // slot 3 takes entries 6 and 7; for these slots roundStart stays 0, so the
                    // modulo below must not be reached.
                    if (slot2 < item.size / 2) {
                        tmpChildren[0] = item.slotArray[(slot2 * 2) + 0];
                        tmpChildren[1] = item.slotArray[(slot2 * 2) + 1];
                    } else {
                        // Later slots read the winners of two matches from the previous level; for
                        // size 8, slot 5 gives 10 % 4 + 0 = 2 (matches 2 and 3), and slot 6 gives
                        // 12 % 6 + 4 = 4 (matches 4 and 5).
                        short tmpOff = (short) (slot2 * 2 % roundStart + previousStart);
                        tmpChildren[0] = item.getSlot(tmpOff).match;
                        tmpChildren[1] = item.getSlot((short) (tmpOff + 1)).match;
                    }
                } else {
                    // Tradable items use the two children decoded from the report.
                    tmpChildren = slotEntry.children;
                }
                TextLabel2[] nameLabel2 = new TextLabel2[2];
                TextLabel2[] icons = new TextLabel2[3];
                for (int i4 = 0; i4 < nameLabel2.length; i4++) {
                    // A zero-flag slot shows "???" for both competitors with blank icon labels
                    // that do not get the icon style name.
                    if (item.getSlot((short) slot2).flags == 0) {
                        nameLabel2[i4] = new TextLabel2();
                        nameLabel2[i4].setText("???");
                        nameLabel2[i4].addName("label-name-icon-value");
                        icons[i4] = new TextLabel2();
                    } else {
                        String name2 = tmpChildren[i4] == null ? "???" : tmpChildren[i4].owner.label;
                        TextLabel2 label22 = new TextLabel2();
                        label22.setText(name2);
                        label22.addName("label-name-icon-value");
                        nameLabel2[i4] = label22;
                        if (tmpChildren[i4] != null) {
                            if (Game2.isMobileOrHeadless()) {
                                Icon bigIcon = new Icon(48, 48, tmpChildren[i4] == null ? null : tmpChildren[i4].owner);
                                bigIcon.setIconScale(2);
                                bigIcon.setOffset(-34, -31);
                                icons[i4] = bigIcon;
                            } else {
                                icons[i4] = new Icon(24, 24, tmpChildren[i4] == null ? null : tmpChildren[i4].owner);
                            }
                        } else {
                            icons[i4] = new TextLabel2();
                        }
                        icons[i4].addName("label-value-icon");
                    }
                }
                String countLabel = Strings2.get(5024);
                TextLabel2 countLabel2 = new TextLabel2();
                countLabel2.setText(countLabel);
                countLabel2.addName("label-value-smallest");
                // The opponent is the decoded match when present or when the key is negative, and
                // otherwise the slotArray entry at the key.
                Slot3 fightedAgainst = (item.getSlot((short) slot2).match != null || item.getSlot((short) slot2).key < 0) ? item.getSlot((short) slot2).match : item.slotArray[(short) item.getSlot((short) slot2).key];
                Button openButton = new Button();
                TextLabel2 forLabel = new TextLabel2();
                TextWidget widget = forLabel;
                forLabel.addName("label-name-value");
                TextLabel2 emptyIcon = new TextLabel2();
                emptyIcon.setText("");
                icons[2] = emptyIcon;
                // icons[2] defaults to an empty label, so flag values without a case keep a blank
                // opponent column and an empty text label.
                switch (item.getSlot((short) slot2).flags) {
                    case 0:
                        forLabel.setText("");
                        break;
                    case 1:
                        forLabel.setText(Strings2.get(9175));
                        openButton.setCaption(Strings2.get(9175));
                        openButton.addName("label-name-value-button");
                        break;
                    // Flag 3 sets a tooltip with a 100 delay and then runs the flag 2 handling as
                    // well.
                    case 3:
                        widget.tooltip = Strings2.get(9176);
                        widget.updateTooltip();
                        widget.tooltipDelay = 100;
                        // falls through
                    case 2:
                        openButton.setCaption(Strings2.format(9177, fightedAgainst == null ? "???" : fightedAgainst.owner.label));
                        openButton.addName("label-name-value-button");
                        forLabel.setText(Strings2.format(9177, fightedAgainst == null ? "???" : fightedAgainst.owner.label));
                        if (Game2.isMobileOrHeadless()) {
                            Icon opponentIcon = new Icon(48, 48, fightedAgainst == null ? null : fightedAgainst.owner);
                            opponentIcon.setIconScale(2);
                            opponentIcon.setOffset(-34, -31);
                            icons[2] = opponentIcon;
                        } else {
                            icons[2] = new Icon(24, 24, (fightedAgainst == null || fightedAgainst.owner == null) ? null : fightedAgainst.owner);
                        }
                        // The opponent icon is created even without an opponent but is hidden
                        // unless one with an owner exists.
                        icons[2].setVisible(fightedAgainst != null && fightedAgainst.owner != null);
                        // For flag 3 without an opponent, text 9178 and tooltip 9179 replace the
                        // opponent name and the earlier tooltip.
                        if (item.getSlot((short) slot2).flags == 3 && fightedAgainst == null) {
                            openButton.setCaption(Strings2.get(9178));
                            forLabel.setText(Strings2.get(9178));
                            widget.tooltip = Strings2.get(9179);
                            widget.updateTooltip();
                            break;
                        }
                        break;
                    default:
                        break;
                }
                byte slotFlags = item.getSlot((short) slot2).flags;
                // The button becomes the row's widget only for flag 2 with a positive count, where
                // it runs RunAction, or for flag 1, where it runs SendPacketTask; every other case
                // keeps the text label, so flag 3 never shows a button.
                if (slotFlags == 2 && item.getSlot((short) slot2).count > 0) {
                    openButton.setAction(new RunAction(window, item.getSlot((short) slot2)));
                    widget = openButton;
                } else if (slotFlags == 1) {
                    openButton.setAction(new SendPacketTask(window, item, item.getSlot((short) slot2)));
                    widget = openButton;
                }
                icons[2].addName("label-value-icon");
                // Each match row adds its seven components, both competitor icons and names, the
                // separator text, the opponent icon and the widget, to the vertical and horizontal
                // groups alike.
                panel.verticalGroup.addGroup(panel.createSequentialGroup(icons[0], nameLabel2[0], countLabel2, icons[1], nameLabel2[1], icons[2], widget));
                panel.horizontalGroup.addGroup(panel.createParallelGroup(icons[0], nameLabel2[0], countLabel2, icons[1], nameLabel2[1], icons[2], widget));
            }
            // The finished panel goes inside the scroll pane, whose root panel becomes a new tab
            // titled like the item.
            pane.setContent(panel);
            InventoryTab tmpTask = window.rootLayout.addTab(root, item.getTitle());
            // The close handler gets both the window and the tab, and the new tab is selected
            // right after it is added.
            tmpTask.setCloseHandler(new Callback(window, tmpTask));
            window.rootLayout.selectTab(tmpTask);
        }
    }
}
