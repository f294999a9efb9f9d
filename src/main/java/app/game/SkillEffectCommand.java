/*
 * Spawn callback of kind 100 that builds a text about a target and an item, then queues actions or
 * shows the text, depending on the stored value. It first resolves the item definition and its
 * record. If either is missing, it shows an error and stops. Values 176 to 178 queue speech, and
 * values 1000 to 1005 queue one specific action each. Any other value just shows the built text.
 */
package app.game;

public final class SkillEffectCommand extends Tile implements EntitySpawnCallback {
    public static long lastTime = 0L;
    public short value;
    public short[] params;

    public SkillEffectCommand(short type, short... params) {
        this.value = type;
        this.params = params;
    }

    @Override
    public final byte getKind() {
        return 100;
    }

    /**
     * Yields 0 for a command built with no params, instead of indexing an empty array.
     */
    public final short firstParam() {
        return this.params.length > 0 ? this.params[0] : 0;
    }

    @Override
    public final void spawnEntity(Context4 battleUnit, Context4 target,
                                  boolean flagA, boolean flagB, short itemID,
                                  boolean flagC, Board board, Combatant combatantA) {
        String msg;
        short kind;
        String itemName;
        // A null target ends the call before any lookup, error or message.
        if (target == null) return;
        kind = this.value;
        UnitData unitData;
        if ((unitData = ItemDefinitions.getInstance().getDefinition(itemID)) == null) {
            board.showError("Error 243", "", null);
            return;
        }
        // The item-name argument starts as the target's prefixed name, not the item's. Only value
        // 182 replaces it with the definition's display text.
        itemName = target.getNameWithPrefix();
        ByteTableRecord data;
        if ((data = unitData.getDefinition()) == null) {
            board.showError("Error 244 undefined ContestSkillEffect", "", null);
            return;
        }
        ContestCategory category = data.shape;
        // Category type names are keyed at category value plus 310388, so value 3 reads key
        // 310391. A key that is not present leaves the type string empty instead of failing.
        int key = category.value + 310388;
        String itemTypeString;
        if (Strings2.keys.contains(key)) {
            itemTypeString = Strings2.get(category.value + 310388);
        } else {
            itemTypeString = "";
        }
        // Value 181 replaces the type string with the target's prefixed name. Value 182 replaces
        // the item name. All other values keep the defaults set above.
        switch (kind) {
            case 181:
                itemTypeString = target.getNameWithPrefix();
                break;
            case 182:
                itemName = Strings2.get(unitData.displayKey);
                break;
        }
        // The message key is the value plus 310200, so value 177 uses 310377. Argument slots 2, 3
        // and 4 receive the target name, item name and type string in that order.
        msg = Strings2.formatArgs(kind + 310200, new byte[]{2, 3, 4}, new String[]{target.getNameWithPrefix(), itemName, itemTypeString});
        switch(this.value) {
            case 176:
            case 178:
            {
                // Values 176 and 178 queue speech flagged true. Value 177 first queues sound 391
                // and then speech flagged false. None of the three shows the text directly.
                SaySpeechAction action = new SaySpeechAction(board, true, this.firstParam(), msg);
                board.actions.add(action);
                break;
            }
            case 177:
            {
                PlaySoundAction sound = new PlaySoundAction((byte) 1, (short) 391);
                board.actions.add(sound);
                SaySpeechAction action = new SaySpeechAction(board, false, this.firstParam(), msg);
                board.actions.add(action);
                break;
            }
            default:
            {
                ExpiringResource action;
                switch(this.value) {
                    case 1000:
                        action = new SteerCommand(board, target, this.firstParam());
                        break;
                    case 1001:
                    {
                        PlaySoundAction sound;
                        // firstParam picks the sound: 0, 1 to 2, 3 to 5 and 6 map to four
                        // different sounds, and any other value plays none. A ResourceCommand is
                        // queued in every case.
                        switch(this.firstParam()) {
                            case 0:
                                sound = new PlaySoundAction((byte) 1, (short) 32);
                                board.actions.add(sound);
                                break;
                            case 1:
                            case 2:
                                sound = new PlaySoundAction((byte) 1, (short) 31);
                                board.actions.add(sound);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                sound = new PlaySoundAction((byte) 1, (short) 45);
                                board.actions.add(sound);
                                break;
                            case 6:
                                sound = new PlaySoundAction((byte) 1, (short) 21);
                                board.actions.add(sound);
                                break;
                            default:
                                break;
                        }
                        action = new ResourceCommand(board, this.firstParam());
                        break;
                    }
                    case 1002:
                        // The param is narrowed to a byte here and in the next two cases, so
                        // values above 127 wrap; for example, 200 becomes -56.
                        action = new SetFlashColorAction(board, target, (byte)this.firstParam());
                        break;
                    case 1003:
                        action = new ByteAssignAction(board, target, (byte)this.firstParam());
                        break;
                    case 1004:
                        action = new SetUnitFlagAction(board, target, (byte)this.firstParam());
                        break;
                    case 1005:
                        action = new ActionCommand(board, target, (byte)this.firstParam());
                        break;
                    // An unlisted value shows the built text and returns without queuing any
                    // action.
                    default:
                        board.showMessage(msg);
                        return;
                }
                board.actions.add(action);
                break;
            }
        }
    }
}
