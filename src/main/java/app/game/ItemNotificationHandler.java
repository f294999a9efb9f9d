package app.game;

/**
 * Entity spawn callback that posts a message naming an item and a definition.
 *
 * @see ItemDefinitions#getDefinition
 */
public final class ItemNotificationHandler extends Tile implements EntitySpawnCallback {
    /** Item ID used to look up the item name. */
    public short itemId;

    public ItemNotificationHandler(short itemId) {
        this.itemId = itemId;
    }

    /** {@inheritDoc} Returns type tag 91. */
    @Override
    public final byte getKind() {
        // Kind tag 91 identifies this callback type.
        return 91;
    }

    /**
     * Posts message 15/182 with the item's name and the name of the definition looked up by
     * {@code definitionId}. Does nothing when {@code source} is null or no definition exists.
     *
     * @param source       source unit
     * @param target       target unit
     * @param firstFlag    first boolean event flag
     * @param secondFlag   second boolean event flag
     * @param definitionId id of the definition whose name is shown
     * @param thirdFlag    additional boolean
     * @param board        board that receives the message
     * @param combatant    combatant reference
     */
    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short definitionId, boolean thirdFlag, Board board, Combatant combatant) {
        // The item is fetched or created even when source is null and nothing gets posted.
        Item item = ItemRegistry.INSTANCE.getOrCreate(this.itemId);
        // Source is only null-checked here; target, the flags and combatant are not used.
        if (source != null) {
            UnitData definition;
            if ((definition = ItemDefinitions.getInstance().getDefinition(definitionId)) != null) {
                // The argument order is fixed: the item name first, then the definition name.
                board.postMessage(Strings2.compose(TextCategory.MESSAGES, 15, 182, new String[]{
                        Strings2.lookup(item.nameIndex),
                        Strings2.lookup(definition.displayKey)}));
            }

        }
    }
}
