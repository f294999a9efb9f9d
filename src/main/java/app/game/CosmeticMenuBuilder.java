/*
 * Builds and shows a popup menu of usable cosmetic inventory items, grouped by each item's sort
 * value into submenus. It flushes the console, scans the items of session window 1, keeps those
 * whose variant matches the active unit layer, and buckets them in a map. It then sorts each
 * bucket and adds one button per item, which runs a NodeCallbackTask for the parent slot. If
 * nothing qualifies, the menu gets a single placeholder entry instead.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CosmeticMenuBuilder implements Runnable {
    public final ItemSlot8 parent;

    public CosmeticMenuBuilder(ItemSlot8 itemSlot8) {
        this.parent = itemSlot8;
    }

    @Override
    public final void run() {
        Console.instance.flush();
        ItemSlot8 itemSlot8 = this.parent;
        itemSlot8.getClass();
        ConditionalLayer menu = new ConditionalLayer();
        byte b = Game2.unitRegistry.activeLayer;
        HashMap hashMap = new HashMap();
        ItemSource region = ItemSource.INVENTORY;
        SortedItem[] itemStackArray = Game2.session.windows[1].getItems();
        for (SortedItem itemSpec : itemStackArray) {
            // Variant -1 matches every layer; items reported as NOT_USABLE are left out.
            if (itemSpec.key.pocketType == ItemCategory.COSMETICS && (itemSpec.info.variant == b || itemSpec.info.variant == -1) && itemSpec.key.getUsableState(false) != TargetType.NOT_USABLE) {
                if (!hashMap.containsKey(itemSpec.key.getSortValue())) {
                    hashMap.put(itemSpec.key.getSortValue(), new ArrayList());
                }
                ((List) hashMap.get(itemSpec.key.getSortValue())).add(itemSpec);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
            List<SortedItem> list = (List) entry2.getValue();
            PixmapTexture sprite = SpriteCache.instance.getSpriteOrDefault((short) 5459, false);
            // Group titles come from string id 10000 plus the sort value, so sort value 3 gives
            // string 10003.
            ConditionalLayer group = new MenuButton(Strings2.getString(10000 + ((Integer) entry2.getKey()).intValue()), sprite);
            if (!list.isEmpty()) {
                menu.items.add(group);
                Collections.sort(list, new ItemComparator());
                for (SortedItem inventoryEntry : list) {
                    // Labels read as the quantity, then "x ", then the title, so three of an item
                    // show as "3x " followed by its title.
                    group.items.add(new MenuButton2(inventoryEntry.info.quantity + "x " + inventoryEntry.getTitle(), SpriteCache.instance.lookupSprite(inventoryEntry.key, false), new NodeCallbackTask(itemSlot8, inventoryEntry), true));
                }
            }
        }
        if (menu.items.size() < 1) {
            menu.addEntry(Strings2.getString(6007), null);
        }
        MenuManager2.showAtDefault(menu, this.parent);
    }
}
