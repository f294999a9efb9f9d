/*
 * Builds popup menus that let the player pick an inventory item or a slotted entry, and passes the
 * choice to a callback. buildItemMenu groups the current window's items into one section per
 * pocket category. It keeps only items that the optional filter accepts and whose variant matches
 * the active layer, sorted by title. buildListMenu lists every non-null slot of a table. Both show
 * a placeholder label when nothing qualifies, and they can append a button that reports null. The
 * two static filters wrap the sell and drop rules as ObjectFilter values.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ItemMenus
{
    public static ObjectFilter isSellable;
    public static ObjectFilter isDroppable;

    public static ConditionalLayer buildMenuForItems(final ItemSlot13 itemSlot13, final ObjectFilter objectFilter, final boolean b) {
        // The slot's onDropped is the callback, so a chosen item goes to that slot.
        return buildItemMenu(item -> itemSlot13.onDropped((SortedItem)item), objectFilter, b);
    }

    public static ConditionalLayer buildItemMenu(final ResultCallback resultCallback, final ObjectFilter objectFilter, final boolean b) {
        // The root menu is titled from the MAIN category. Sections are added only for categories
        // that end up with items.
        final ConditionalLayer menu = new ConditionalLayer(Strings2.text(ItemCategory.MAIN.identifier));
        for (final ItemCategory type : ItemCategory.MENU_ORDER) {
            // Icon shown for each pocket section
            final int iconId;
            // Ordinal 5 and any ordinal past 7 fall through to the default icon.
            switch (type.ordinal()) {
                case 0: {
                    iconId = 5436;
                    break;
                }
                case 1: {
                    iconId = 5476;
                    break;
                }
                case 2: {
                    iconId = 5004;
                    break;
                }
                case 3: {
                    iconId = 5252;
                    break;
                }
                case 4: {
                    iconId = 5155;
                    break;
                }
                case 6: {
                    iconId = 5017;
                    break;
                }
                case 7: {
                    iconId = 5057;
                    break;
                }
                default: {
                    iconId = 5459;
                    break;
                }
            }
            final PixmapTexture sprite = SpriteCache.instance.getSpriteOrDefault((short)iconId, false);
            final MenuButton section = new MenuButton(Strings2.text(type.identifier), sprite);
            final byte currentMode = Game2.unitRegistry.activeLayer;
            final ArrayList<SortedItem> list = new ArrayList<>();
            // A null filter accepts every item of the current window.
            for (final SortedItem sortedItem : Game2.session.getWindow(Game2.session.currentWindowType).values()) {
                if (objectFilter == null || objectFilter.accepts(sortedItem)) {
                    if (sortedItem.key.pocketType != type) {
                        continue;
                    }
                    final byte mode = sortedItem.info.variant;
                    // Variant -1 marks an item valid in every layer. Any other variant must equal
                    // the active layer read above.
                    if (mode != currentMode && mode != -1) {
                        continue;
                    }
                    list.add(sortedItem);
                }
            }
            if (!list.isEmpty()) {
                menu.items.add(section);
                // Titles sort case-insensitively, and a case-sensitive compare breaks ties, so
                // 'potion' and 'Potion' still get a fixed order.
                Collections.sort(list, (l, m) -> {
                    int n5 = String.CASE_INSENSITIVE_ORDER.compare(l.getTitle(), m.getTitle());
                    if (n5 == 0) {
                        n5 = l.getTitle().compareTo(m.getTitle());
                    }
                    return n5;
                });
                for (final SortedItem s : list) {
                    // The label is the quantity then the title, such as '3x Potion'. The lambda
                    // captures s, so each entry reports its own item.
                    final MenuButton2 entry = new MenuButton2(s.info.quantity + "x " + s.getTitle(), SpriteCache.instance.lookupSprite(s.key, false), () -> resultCallback.accept(s), false);
                    section.items.add(entry);
                }
            }
        }
        // Placeholder text for when no category had a matching item.
        if (menu.items.size() < 1) {
            menu.addLabel(Strings2.text(6007), null);
        }
        // This extra button reports null to the callback, meaning no item was chosen. It is added
        // only when b is set and the menu has content.
        if (menu.items.size() > 0 && b) {
            final ButtonComponent object2 = new ButtonComponent(Strings2.buttonText(1656), () -> resultCallback.accept(null));
            menu.items.add(object2);
        }
        return menu;
    }

    public static ConditionalLayer buildPouchMenu(final MonsterSlot slot, final SlotTable slotTable, final boolean toDefaultValue) {
        // A chosen entry goes to useItemOn for this slot and table.
        return buildListMenu(selected -> useItemOn(slot, slotTable, (GameState)selected), slotTable, toDefaultValue);
    }

    public static ConditionalLayer buildListMenu(final ResultCallback resultCallback, final SlotTable slotTable, final boolean b) {
        final ConditionalLayer menu = new ConditionalLayer(Strings2.text(0));
        final ArrayList<GameState> list = new ArrayList<>();
        // Slot indexes run as shorts from 0 up to slotCount, and null slots are skipped.
        for (short i = 0; i < slotTable.slotCount(); ++i) {
            final GameState byID = slotTable.getSlot(i);
            if (byID != null) {
                list.add(byID);
            }
        }
        for (final GameState o : list) {
            // The icon is the first sprite BattleManager returns for the entry's usability and
            // model icon.
            final MenuButton2 object = new MenuButton2(o.getTitle(), BattleManager.instance.iconsFor(o.getUsability(), o.model.getIconId(), o.model.getIconVariant())[0], () -> resultCallback.accept(o));
            menu.items.add(object);
        }
        if (menu.items.size() < 1) {
            menu.addLabel(Strings2.text(6007), null);
        }
        if (menu.items.size() > 0 && b) {
            final ButtonComponent value = new ButtonComponent(Strings2.buttonText(1656), () -> resultCallback.accept(null));
            menu.items.add(value);
        }
        return menu;
    }

    /**
     * A highlighted slot takes the item directly. Otherwise a move is sent only when Game2.battle is
     * null; in any other case nothing happens.
     */
    public static void useItemOn(final MonsterSlot value, final SlotTable slotTable, final GameState itemSlot11) {
        if (value.isHighlighted()) {
            value.setOccupant(itemSlot11);
        }
        else if (Game2.battle == null) {
            Game2.session.sendMoveUpdate(new MonsterSlot(slotTable, itemSlot11.model.hp), value);
        }
    }

    public static boolean isDroppableItem(final SortedItem sortedItem) {
        final Item key = sortedItem.key;
        final ItemCategory pocketType = key.pocketType;
        // Key items, cosmetics and HM items can never be dropped.
        if (pocketType == ItemCategory.KEY_ITEMS || pocketType == ItemCategory.COSMETICS || key.isHm()) {
            return false;
        }
        final short itemId = sortedItem.info.itemId;
        // Three further item ids are excluded by number.
        return itemId != 1 && itemId != 5001 && itemId != 1132;
    }

    public static boolean isSellableItem(final SortedItem sortedItem) {
        final Item key = sortedItem.key;
        // Sellable means not a key item, not an HM, and usable in battle.
        return key.pocketType != ItemCategory.KEY_ITEMS && !key.isHm() && key.usableInBattle;
    }

    static {
        // Both filters cast their argument, so anything other than a SortedItem fails the cast.
        isSellable = item -> isSellableItem((SortedItem)item);
        isDroppable = item -> isDroppableItem((SortedItem)item);
    }
}
