/*
 * Builds a dropdown of seeds held in session window 1 and shows it above an anchor near the chosen
 * seed slot. Each distinct seed id gets one entry labelled with its total count and title, and its
 * action is an InventorySyncTask.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public final class InventoryPopulator implements Runnable {

    public final ItemSlot6 panel;
    public final int slot;
    public final SeedPlantDialog2 menu;

    public InventoryPopulator(SeedPlantDialog2 menu, ItemSlot6 panel, int slot) {
        this.menu = menu;
        this.panel = panel;
        this.slot = slot;
    }

    @Override
    public final void run() {
        // Nothing is shown unless the slot is active.
        if (panel.isActive()) {
            ConditionalLayer conditionalLayer = new ConditionalLayer();

            GameSession2 session = Game2.session;
            ItemSource source = ItemSource.INVENTORY;
            ObjectRegistry registry = session.windows[1];

            ArrayList<SortedItem> seedsInInventory = new ArrayList<>();
            ShortSet seedIds = new ShortSet();
            // The first item found for each id is kept; later items with the same id are skipped.
            for (SortedItem item : registry.values()) {
                if (!seedIds.contains(item.info.itemId)) {
                    short itemId = item.info.itemId;
                    // Both ranges are inclusive: 7035 and 1030 count as seeds, while 1040 does
                    // not.
                    boolean isSeed = itemId >= 7030 && itemId <= 7039
                            || itemId >= 1030 && itemId <= 1039;

                    if (isSeed) {
                        seedsInInventory.add(item);
                        seedIds.add(item.info.itemId);
                    }
                }
            }

            // Uses SortedItem's own ordering.
            Collections.sort(seedsInInventory);

            for (SortedItem seed : seedsInInventory) {
                MenuButton2 dropdownItem = new MenuButton2(
                    new StringBuilder()
                        .append(registry.sumByType(seed.info.itemId))
                        .append("x ")
                        .append(seed.getTitle()).toString(),
                    SpriteCache.instance.lookupSprite(seed.key, false),
                    new InventorySyncTask(this, seed),
                    true);
                conditionalLayer.items.add(dropdownItem);
            }

            // Slots 0 and 1 anchor to the next seed slot, for example slot 1 to seedSlots[2]; any
            // higher slot anchors to the confirm button.
            Button anchor = slot < 2 ? menu.seedSlots[slot + 1] : menu.confirmButton;
            if (conditionalLayer.items.size() < 1) {
                // With no seeds, one entry with string 6007 and no action is added so
                // the menu never opens empty.
                conditionalLayer.addItem(Strings2.get(6007), null);
            }

            MenuManager2.showAboveAnchor(conditionalLayer, anchor, menu.seedSlots[slot]);
        }
    }
}
