/*
 * Acts as one 48x48 slot in the seed-planting dialog. Each time an ordinary slot's item changes,
 * setItem recomputes a preview result from the items across all ordinary slots and shows or hides
 * the dialog's extra slot and its name label to match. onDropped checks a dropped item before
 * placing it: it must have extra data, and the inventory must hold enough of it to cover every
 * slot using that id.
 */
package app.game;

public final class ItemSlotWidget2
extends ItemSlot13 {
    public final SeedPlantDialog panel;

    public ItemSlotWidget2(SeedPlantDialog panel) {
        // Starts empty, with icon padding 12x6 and the "item-slot" style.
        super((short)0, 0, (short)0, (short)0, true);
        this.panel = panel;
        this.iconPaddingX = 12;
        this.iconPaddingY = 6;
        this.setStyleName("item-slot");
    }

    @Override
    public final void setItem(byte kind, short id, short amount) {
        super.setItem(kind, id, amount);
        SeedPlantDialog panel = this.panel;
        // The extra slot shows the result, so changing it must not recompute the preview. Without
        // this return, the setItem call on the extra slot further down would re-enter this method.
        if (this == panel.extraSlot) {
            return;
        }
        // Picks the preview result from the combined stats of all filled slots.
        int filled = 0;
        int statCount = 5;
        int[] statTotals = new int[5];
        int statSum = 0;
        // Collects every slot item id of 1 or more into a growable array, counting filled slots as
        // it goes.
        short[] ids = new short[10];
        int idCount = 0;
        ItemSlotWidget2[] slots;
        for (int i = 0; i < (slots = panel.slots).length; i++) {
            short slotId = slots[i].itemId;
            if (slotId >= 1) {
                filled++;
                int needed = idCount + 1;
                if (needed > ids.length) {
                    short[] old = ids;
                    ids = new short[Math.max(old.length << 1, needed)];
                    System.arraycopy(old, 0, ids, 0, old.length);
                }
                ids[idCount] = slotId;
                idCount = needed;
            }
        }
        boolean special = false;
        short[] collected = new short[idCount];
        if (idCount != 0) {
            System.arraycopy(ids, 0, collected, 0, idCount);
        }
        for (int i = 0; i < idCount; i++) {
            // Normalizes each id before the registry lookup. Only items with extra data add to the
            // five stat totals and to the overall sum.
            short baseId = ItemIdNormalizer.normalizeItemId(collected[i]);
            Item info = ItemRegistry.INSTANCE.getOrCreate(baseId);
            if (info.hasExtraData()) {
                // Either of these two base ids forces result 1118, whatever the stats are.
                if (baseId == 5208 || baseId == 1175) {
                    special = true;
                }
                int[] stats = info.extraData;
                for (int stat = 0; stat < statCount; stat++) {
                    statTotals[stat] = statTotals[stat] + stats[stat];
                    statSum += stats[stat];
                }
            }
        }
        short resultId;
        if (special) {
            resultId = 1118;
        } else {
            int best = 0;
            int bestStat = 0;
            for (int stat = 0; stat < statCount; stat++) {
                int total = statTotals[stat];
                // Strictly greater, so on a tie the earliest stat wins. If every total is 0, best
                // and bestStat both stay 0.
                if (total > best) {
                    bestStat = stat;
                    best = total;
                }
            }
            // Example: totals [10, 45, 5, 0, 0] give best 45 at stat 1, so the result is 1107. A
            // best of 65 at stat 1 would give 1113.
            if (best >= 30) {
                if (best >= 60) {
                    resultId = (short)(bestStat + 1112);
                } else {
                    resultId = (short)(bestStat + 1106);
                }
            } else if (statSum >= 80) {
                resultId = 1117;
            } else {
                resultId = 1111;
            }
        }
        // With fewer than two filled slots there is no result, whatever was computed above.
        if (filled < 2) {
            resultId = 0;
        }
        if (resultId < 1) {
            panel.extraSlot.setVisible(false);
            panel.lineBreak.setVisible(false);
        } else {
            Item info = ItemRegistry.INSTANCE.getOrCreate(resultId);
            // Shows the result with amount -1.
            panel.extraSlot.setItem((byte)0, resultId, (short)-1);
            panel.lineBreak.setText(info.getName());
            panel.extraSlot.setVisible(true);
            panel.lineBreak.setVisible(true);
        }
    }

    /**
     * Places a dropped item in this slot, or clears the slot when the entry is null.
     */
    @Override
    public final void onDropped(SortedItem entry) {
        // The result slot ignores drops.
        if (this == this.panel.extraSlot) {
            return;
        }
        if (entry != null) {
            Item info = entry.key;
            if (info == null) {
                return;
            }
            // Items without extra data are rejected with message 8562.
            if (!info.hasExtraData()) {
                Game2.session.showMessage(Strings2.get(8562));
                return;
            }
            SeedPlantDialog panel = this.panel;
            short itemId = entry.info.itemId;
            ShortValueMap counts = new ShortValueMap();
            ItemSlotWidget2[] slots;
            // Counts how many ordinary slots already hold each item id.
            for (int i = 0; i < (slots = panel.slots).length; i++) {
                short slotId = slots[i].itemId;
                if (slotId >= 1) {
                    int index;
                    boolean added;
                    // A negative findOrInsert means the key already exists at -(index+1). A new key
                    // starts at count 1 and may grow the table.
                    if ((index = counts.findOrInsert(slotId)) < 0) {
                        index = -index - 1;
                        counts.values4[index] += 1;
                        added = false;
                    } else {
                        counts.values4[index] = (short)1;
                        added = true;
                    }
                    byte state = counts.buffer[index];
                    if (added) {
                        // A newly inserted key also registers the free slot it consumed.
                        counts.addElement(counts.consumedFreeSlot);
                    }
                }
            }
            // The number needed is the slots already using this id plus one. Example: two slots
            // hold id 7, so dropping id 7 again requires 3 in inventory window 1.
            short count = (short)(counts.mapShort(itemId) + 1);
            Controller4 session = Game2.session;
            ItemSource type = ItemSource.INVENTORY;
            // If the inventory is short, message 6074 is shown with the item's title and nothing
            // is placed.
            if (!session.windows[1].hasEnough((byte)-1, itemId, count)) {
                Controller4 sink = Game2.session;
                String[] args = new String[1];
                args[0] = entry.getTitle();
                sink.showMessage(Strings2.format(6074, args));
                return;
            }
            ItemStack stack = entry.info;
            short stackCount = stack.quantity;
            // The shown amount is capped at 99. This setItem call also refreshes the preview.
            if (stackCount > 99) {
                stackCount = 99;
            }
            this.setItem(stack.palette, stack.itemId, stackCount);
            int flags = entry.key.flags;
        } else {
            // A null entry empties the slot, which also refreshes the preview.
            this.setItem((byte)0, (short)0, (short)0);
        }
    }

    @Override
    public final void applyThemeMinSize(Renderable2 event) {
        this.refresh();
    }

    @Override
    public final void refresh() {
        // Pref, min and max are all set to 48, which keeps the slot fixed at 48x48.
        this.setPrefSize(48, 48);
        this.setMinSize(48, 48);
        this.setMaxSize(48, 48);
    }
}
