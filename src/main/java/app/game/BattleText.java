package app.game;

/**
 * The texts that describe moves, items, monsters and battle units in tooltips, detail labels and
 * the battle HUD. An item or monster text is its name (when asked for) and its details: an item's
 * description, a monster's nature. A brief text is the name alone, or the details alone without
 * it.
 */
public final class BattleText {
    private BattleText() {
    }

    /** A move's description (text 120000 + id). */
    public static String describe(UnitData move) {
        return Strings2.get(move.descKey);
    }

    /** A move as its user would use it: with its name above the description when full. */
    public static String describe(UnitData move, Pokemon user, PokemonType type, Item held, boolean full) {
        return full ? move.getDisplayName() + "\n" + describe(move) : describe(move);
    }

    public static String describe(Item item) {
        return describe(item, true, false);
    }

    public static String describe(Item item, boolean withName, boolean brief) {
        return compose(item.getName(), item.getDescription(), withName, brief);
    }

    public static String tooltipFor(Item item, boolean withName, boolean brief) {
        return describe(item, withName, brief);
    }

    public static String createTooltip(Item item, boolean withName, boolean brief) {
        return describe(item, withName, brief);
    }

    public static String itemIcon(Item item, boolean withName, boolean brief) {
        return describe(item, withName, brief);
    }

    public static String describe(GameState monster, boolean withName, boolean brief) {
        Camera nature = monster.model.nature;
        return compose(monster.getTitle(), nature != null ? nature.getLabel() : "", withName, brief);
    }

    public static String buildTooltip(GameState monster, boolean withName, boolean brief) {
        return describe(monster, withName, brief);
    }

    public static String format(GameState monster, boolean withName, boolean brief) {
        return describe(monster, withName, brief);
    }

    public static String monsterIcon(GameState monster, boolean withName, boolean brief) {
        return describe(monster, withName, brief);
    }

    public static String buildSprite(GameState monster, boolean withName, boolean brief) {
        return describe(monster, withName, brief);
    }

    private static String compose(String name, String details, boolean withName, boolean brief) {
        if (!withName) {
            return details;
        }
        return brief || details.isEmpty() ? name : name + "\n" + details;
    }

    /** A tournament prize: the name of its item. */
    public static String formatSpec(ItemSpec prize, int size, int limit) {
        return ItemRegistry.INSTANCE.getOrCreate(prize.itemId).getName();
    }

    /** The name of the unit in a battle slot, as the HUD shows it. */
    public static String nameOf(BattleState battle, SlotHandle slot) {
        return labelOf(battle, slot, false);
    }

    /**
     * The name of the unit whose party slot this is (its nickname or species name), with its
     * side's prefix ("the opposing ...") when prefixed; empty when no unit on the field has it, or
     * for no slot (a contest's entries have none).
     */
    public static String labelOf(BattleState battle, SlotHandle slot, boolean prefixed) {
        if (slot == null) {
            return "";
        }
        for (Context4 unit : battle.slotGrid[slot.channel]) {
            if (unit != null && unit.getController() == slot) {
                return prefixed ? unit.getNameWithPrefix() : unit.getDisplayName();
            }
        }
        return "";
    }
}
