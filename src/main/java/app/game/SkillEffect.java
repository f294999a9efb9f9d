/*
 * Board tile of kind 51 that, when spawned, turns its type code and flag bits into battle-log
 * text. spawnEntity resolves the target slot by tag and, depending on flags2, a source slot and an
 * item, returning silently when a required lookup fails. It posts a styled side header with the
 * target's name and the effect name, then a type-specific message. Most messages use a text id
 * from board.slots.addSlotCost, and type 36 also stores amount in the target's prevHp.
 */
package app.game;

public final class SkillEffect extends Tile implements EntitySpawnCallback {

    /**
     * Bits used by spawnEntity: 1 requires the source slot, 2 requires an item definition, 8 loads
     * the item, and 16 enables the type 25 message.
     */
    public final byte flags2;
    public final short type;
    public final int targetSlot;
    public final int sourceSlot;
    public final short itemId;
    public final short amount;

    public SkillEffect(byte flags2, short type, int targetSlot, int sourceSlot, short itemId, short amount) {
        this.flags2 = flags2;
        this.type = type;
        this.targetSlot = targetSlot;
        this.sourceSlot = sourceSlot;
        this.itemId = itemId;
        this.amount = amount;
    }

    @Override
    public final byte getKind() {
        return 51;
    }

    @Override
    public final boolean isPassable() {
        return false;
    }

    @Override
    public final void spawnEntity(Context4 casterUnit, Context4 targetUnit, boolean param1, boolean param2, short param3, boolean param4, Board board, Combatant caster) {
        // The effect name is string 210000 + type, so type 7 reads string 210007.
        String name = Strings2.lookup(this.type + 210000);
        Context4 targetSlot = board.slots.findSlotByTag(this.targetSlot);
        if (targetSlot == null) {
            return;
        }

        Context4 sourceSlot = null;
        // (flags2 | 1) == flags2 holds exactly when bit 1 is set: 9 passes and 8 fails. The source
        // lookup runs only in that case, so otherwise sourceSlot stays null.
        if ((this.flags2 | 1) == this.flags2 && (sourceSlot = board.slots.findSlotByTag(this.sourceSlot)) == null) {
            return;
        }

        // Bit 2 only checks that the definition exists. The item itself is fetched only under bit
        // 8.
        if ((this.flags2 | 2) == this.flags2 && ItemDefinitions.getInstance().getDefinition(this.itemId) == null) {
            return;
        }

        Item item = null;
        if ((this.flags2 | 8) == this.flags2) {
            item = ItemRegistry.INSTANCE.getOrCreate(this.itemId);
        }

        // The header goes to the target's side, with the effect name indented by leading spaces.
        byte side = targetSlot.slotIndex;
        TextCategory text = TextCategory.MESSAGES;
        String header = Strings2.formatStyled((byte) 2, text, 15, 103, new String[]{
                targetSlot.getDisplayName(),
                StringUtil.concat("       ", name)
        });
        board.postSideMessage(header, side);
        String message;
        int textId;
        // Cases that break out format an addSlotCost text id with a slot name and the effect name,
        // and the postMessage after the switch posts them. Cases that return post their own text
        // or none, and the header has been posted either way.
        switch (this.type) {
            case 7:
                textId = board.slots.addSlotCost(285, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 13:
            // Types 13 and 76 post fixed text with no names.
            case 76:
                message = Strings2.categoryText(text, 15, 94);
                board.postMessage(message);
                return;
            case 15:
                textId = board.slots.addSlotCost(318, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 17:
                textId = board.slots.addSlotCost(252, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 21:
                // Type 21 uses fixed text 8 and only the target's name.
                message = Strings2.format(text, 18, 8, new String[]{
                        targetSlot.getDisplayName()
                });
                break;
            case 23:
            case 42:
            case 71:
                textId = board.slots.addSlotCost(869, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 25:
                // Type 25 posts only when bit 16 is set.
                if ((this.flags2 | 16) == this.flags2) {
                    message = Strings2.formatText(200374, new String[]{
                            targetSlot.getDisplayName(),
                            name
                    });
                    board.postMessage(message);
                }
                return;
            case 36:
                // Type 36 names a second string at 210000 + amount. It reports that string once
                // about the source slot, which is looked up only under bit 1, and once in a second
                // side header for the target. It then stores amount as prevHp.
                String hp = Strings2.lookup(this.amount + 210000);
                textId = board.slots.addSlotCost(381, sourceSlot);
                String string2 = Strings2.format(text, 14, textId, new String[]{
                        sourceSlot.getDisplayName(),
                        hp
                });
                board.postMessage(string2);
                byte side2 = targetSlot.slotIndex;
                String header2 = Strings2.formatStyled((byte) 2, text, 15, 103, new String[]{
                        targetSlot.getDisplayName(),
                        StringUtil.concat("       ", hp)
                });
                board.postSideMessage(header2, side2);
                targetSlot.prevHp = this.amount;
                return;
            case 40:
                textId = board.slots.addSlotCost(300, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 41:
                textId = board.slots.addSlotCost(270, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 46:
                textId = board.slots.addSlotCost(487, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 56:
                // Type 56 names the source slot rather than the target.
                textId = board.slots.addSlotCost(330, sourceSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        sourceSlot.getDisplayName(),
                        name
                });
                break;
            case 64:
                textId = board.slots.addSlotCost(457, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 104:
                textId = board.slots.addSlotCost(442, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 107:
                textId = board.slots.addSlotCost(436, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 127:
                // Type 127 picks text for the side opposite the target via BattleState.invert.
                textId = board.slots.sideTextId(176, BattleState.invert(targetSlot.slotIndex));
                message = Strings2.categoryText(text, 15, textId);
                board.postMessage(message);
                return;
            case 140:
                textId = board.slots.addSlotCost(469, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 163:
                textId = board.slots.addSlotCost(505, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 164:
                textId = board.slots.addSlotCost(502, targetSlot);
                message = Strings2.format(text, 14, textId, new String[]{
                        targetSlot.getDisplayName(),
                        name
                });
                break;
            case 500:
                // Type 500 names the item, which is loaded only when bit 8 is set.
                message = Strings2.formatText(200378, new String[]{
                        targetSlot.getDisplayName(),
                        Strings2.lookup(item.nameIndex)
                });
                board.postMessage(message);
                return;
            default:
                // Any other type leaves only the header.
                return;
        }

        board.postMessage(message);
    }
}
