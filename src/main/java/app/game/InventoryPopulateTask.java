/*
 * When the slot's panel is active, gathers the distinct items of the second session window that
 * carry extra key data, sorts them, and pops a menu of them above the slot. Each menu button shows
 * the window's total for that item id and runs a SortedItemDropTask for that item.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public final class InventoryPopulateTask implements Runnable {

    public final ItemSlotWidget2 panel;
    public final int slot;
    public final SeedPlantDialog menu;

    public InventoryPopulateTask(SeedPlantDialog menu, ItemSlotWidget2 panel, int slot) {
        this.menu = menu;
        this.panel = panel;
        this.slot = slot;
    }

    @Override
    public final void run() {
        if (panel.isActive()) {
            ConditionalLayer conditionalLayer = new ConditionalLayer();
            // Index 1 of the session's windows is the registry searched for items.
            ObjectRegistry registry = Game2.session.windows[1];

            // Offers the items the slot takes on a drop: those whose item data holds stats.
            ArrayList<SortedItem> items = new ArrayList<>();
            // Tracks the item ids already taken, so several stacks of one item give one entry.
            ShortSet itemIds = new ShortSet();
            for (SortedItem item : registry.values()) {
                if (!itemIds.contains(item.info.itemId) && item.key != null && item.key.hasExtraData()) {
                    items.add(item);
                    itemIds.add(item.info.itemId);
                }
            }

            Collections.sort(items);

            for (SortedItem item : items) {
                conditionalLayer.items.add(new MenuButton2(
                    new StringBuilder()
                        .append(registry.sumByType(item.info.itemId))
                        .append("x ")
                        .append(item.getTitle()).toString(),
                    SpriteCache.instance.lookupSprite(item.key, false),
                    new SortedItemDropTask(this, item),
                    true));
            }

            // The menu is anchored to the next slot's button, or to the OK button when this is the
            // last slot.
            Button anchor = slot < menu.slots.length - 1 ? menu.slots[slot + 1] : menu.okButton;
            if (conditionalLayer.items.size() < 1) {
                // An empty list still gets one entry: text 6007 with a null action.
                conditionalLayer.addItem(Strings2.get(6007), null);
            }

            MenuManager2.showAboveAnchor(conditionalLayer, anchor, menu.slots[slot]);
        }
    }
}
