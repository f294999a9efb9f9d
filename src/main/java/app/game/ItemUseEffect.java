/*
 * An item-use check of kind 24 that turns an item used between two entities into messages and
 * board actions. Mode 0 picks a phrase per item id and shows it. Mode 1 shows a message and queues
 * the matching effect scene inside a ModeSwitchAction. It then sets entity2's friendship and
 * queues a panel update from a board snapshot. Mode 2 shows a fixed-phrase message. Any other mode
 * does nothing.
 */
package app.game;

/**
 * Effect of an item used on a unit. Every mode reports a message; mode 1
 * also queues the item's scene and applies the effect to the target.
 */
public final class ItemUseEffect extends ConditionalCheck {

    /** Effect sub-type (0, 1 or 2). */
    public final byte  mode;

    /** Item id that triggers this effect. */
    public final short itemId;

    /**
     * Create an item-use effect.
     *
     * @param mode   sub-type constant
     * @param id     item catalog id
     * @param flagId value passed on to the base check
     */
    public ItemUseEffect(byte mode, short id, short flagId) {
        super(flagId);
        this.mode = mode;
        itemId = id;
    }

    @Override
    public byte getKind() {
        return 24;
    }

    @Override
    public final void spawnEntity(Context4 entity1, Context4 entity2, boolean flagId,
            boolean unused3, short sideSwap, boolean subScene, Board board,
            Combatant eventId) {
        // The definition may be null. Every use below falls back to an empty string in that case.
        UnitData tpl = ItemDefinitions.getInstance().getDefinition(itemId);
        String msg;

        switch (mode) {
            case 0:
                // ord picks the phrase lookup: 0 passes both entities and 1 passes only entity2.
                // For example, item 83 gives rp 827 and ord 1, so the call is phrases.pick(827,
                // entity2). An unlisted id gets 803 with ord 0.
                int ord = 0;
                int rp = 810;
                switch (itemId) {
                    case 35:
                    case 1003:
                        rp = 810;
                        break;
                    case 83:
                        rp = 827;
                        ord = 1;
                        break;
                    case 128:
                        rp = 817;
                        break;
                    case 250:
                        rp = 824;
                        ord = 1;
                        break;
                    case 328:
                        rp = 833;
                        ord = 1;
                        break;
                    case 463:
                        rp = 830;
                        ord = 1;
                        break;
                    default:
                        rp = 803;
                        break;
                }

                // pickFor also takes entity1, so the phrase can depend on both the target and the
                // user.
                int codeIdx = ord != 0 ?
                    board.phrases.pick(rp, entity2) :
                    board.phrases.pickFor(rp, entity2, entity1);

                // For item 1003 the last argument is the item's display name (empty when there is
                // no definition). For every other item it is entity1's name.
                msg = Strings2.format(TextCategory.MESSAGES, 14, codeIdx,
                    entity2.getDisplayName(),
                    itemId == 1003 ? (tpl == null ? "" : Strings2.text(tpl.displayKey)) : entity1.getDisplayName());
                break;

            case 1:
                // Item 1003 shows its own message built from entity2's plain name. The others use
                // phrase 372 with the display names.
                if (itemId != 1003) {
                    board.showMessage(Strings2.format(TextCategory.MESSAGES, 14, board.phrases.pick(372, entity2),
                        entity2.getDisplayName(),
                        tpl == null ? "" : Strings2.text(tpl.displayKey)));
                } else {
                    board.showMessage(Strings2.message(200394, entity2.getName()));
                }

                /* queue the item's effect scene */
                ModeSwitchAction sw;
                // Each listed id queues its scene, built by entity1 and aimed at entity2. Unlisted
                // ids queue no scene but still reach the friendship update.
                switch (itemId) {
                    case 35:
                    case 1003:
                        sw = new ModeSwitchAction((byte) 0, new ItemEffectScene(entity1).aimAt(entity2));
                        board.actions.add(sw);
                        break;
                    case 83:
                        sw = new ModeSwitchAction((byte) 0, new GlowEffectBuilder(entity1).aimAt(entity2));
                        board.actions.add(sw);
                        break;
                    case 128:
                        sw = new ModeSwitchAction((byte) 0, new LevelSetupState(entity1).aimAt(entity2));
                        board.actions.add(sw);
                        break;
                    case 250:
                        sw = new ModeSwitchAction((byte) 0, new BattleLayoutBuilder(entity1).aimAt(entity2));
                        board.actions.add(sw);
                        break;
                    case 328:
                        sw = new ModeSwitchAction((byte) 0, new StageFourLayout(entity1).aimAt(entity2));
                        board.actions.add(sw);
                        break;
                    case 463:
                        sw = new ModeSwitchAction((byte) 0, new MountainBackgroundPass(entity1).aimAt(entity2));
                        board.actions.add(sw);
                        break;
                    default:
                        break;
                }
                // Friendship is set before the snapshot, so the queued panel step sees the updated
                // value.
                entity2.setFriendship(threshold);
                PanelUpdateStep fxState = new PanelUpdateStep(entity2, board.snapshotOf(entity2));
                board.actions.add(fxState);
                // Returns here because mode 1 already showed its message, which skips the shared
                // showMessage below.
                return;
            case 2:
                msg = Strings2.format(TextCategory.MESSAGES, 14, board.phrases.pick(375, entity2), entity2.getDisplayName(),
                    tpl == null ? "" : Strings2.text(tpl.displayKey));
                break;
            // Unknown modes show nothing.
            default:
                return;
        }
        board.showMessage(msg);
    }
}
