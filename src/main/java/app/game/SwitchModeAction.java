/*
 * A tile of kind 93 carrying a mode and a switch id. When its spawnEntity callback fires in a
 * battle, mode 0 posts a message and marks the battle state ended. Mode 1 posts another message
 * and clears that flag. Mode 2 posts a formatted message naming the attacker's species and the
 * definition looked up by switchId. Other modes do nothing, and only mode 2 is passable.
 */
package app.game;

public final class SwitchModeAction extends Tile implements EntitySpawnCallback {
    public final byte mode;
    public final short switchId;

    public SwitchModeAction(byte mode, short switchId) {
        this.mode = mode;
        this.switchId = switchId;
    }

    @Override
    public byte getKind() {
        return 93;
    }

    @Override
    public void spawnEntity(Context4 attacker, Context4 stats, boolean miss, boolean crit, short damage, boolean isDoT, Board battle, Combatant combatant) {
        switch (this.mode) {
            case 0 : {
                battle.addMessage(Strings2.get(TextCategory.MESSAGES, 15, 117));
                battle.battleState.ended = true;
                break;
            }
            case 1 : {
                battle.addMessage(Strings2.get(TextCategory.MESSAGES, 15, 118));
                battle.battleState.ended = false;
                break;
            }
            case 2 : {
                final UnitData def = ItemDefinitions.getInstance().getDefinition(this.switchId);
                // An unknown switchId gives no definition, so no message is posted.
                if (def != null) {
                    battle.addMessage(Strings2.format(TextCategory.MESSAGES, 14, battle.battleState.addSlotCost(1086, attacker), new String[] {attacker.getSpeciesName(), Strings2.text(def.displayKey)}));
                }
                break;
            }
        }
    }

    @Override
    public boolean isPassable() {
        return this.mode == 2;
    }
}
