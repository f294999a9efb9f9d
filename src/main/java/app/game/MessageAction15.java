/*
 * Tile that carries a type, a side index and a value, and acts on them when an entity spawns.
 * Types 0/1, 3/4 and 5/6 each post a side message, write the value into one flag of that side's
 * visual state and ping the screen. Type 2 posts a named notice about the target and queues a mode
 * switch. Any other type does nothing.
 */
package app.game;

public final class MessageAction15 extends Tile implements EntitySpawnCallback {

    public final byte type;
    public final byte index;
    public final byte value;

    public MessageAction15(byte type, byte index, byte value) {
        this.index = index;
        this.type = type;
        this.value = value;
    }

    @Override
    public final byte getKind() {
        // Fixed kind code that identifies this tile type.
        return -18;
    }

    @Override
    public final void spawnEntity(Context4 source, Context4 target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, Board board, Combatant combatant) {
        BattleScreen screen = Game2.gameClient.battleScreen;
        // Fetched before the switch for every type, although type 2 does not use it.
        FrameBytes visualState = Game2.battle.getVisualState(this.index);
        switch (this.type) {
            case 0: 
            case 1: {
                // The even member of each pair picks the lower text id, for example type 0 gives
                // 168 and type 1 gives 170, and the id is passed through addSideCost for this
                // side.
                board.postMessage(Strings2.text(TextCategory.MESSAGES, 15, board.battle.addSideCost(this.type == 0 ? 168 : 170, this.index)));
                visualState.flagD = this.value;
                screen.onPing(this.index, (short)519);
                break;
            }
            case 3: 
            case 4: {
                board.postMessage(Strings2.text(TextCategory.MESSAGES, 15, board.battle.addSideCost(this.type == 3 ? 172 : 174, this.index)));
                visualState.flagE = this.value;
                screen.onPing(this.index, (short)520);
                break;
            }
            case 5: 
            case 6: {
                board.postMessage(Strings2.text(TextCategory.MESSAGES, 15, board.battle.addSideCost(this.type == 5 ? 164 : 166, this.index)));
                visualState.flagF = this.value;
                screen.onPing(this.index, (short)518);
                break;
            }
            case 2: {
                TextCategory PU = TextCategory.MESSAGES;
                // The player's own side gets 1156. Another side gets 1157 when its rule is a
                // WildSlot and 1158 otherwise.
                int n2 = this.index != board.battle.getPlayerSide() ? (board.battle.getSideRule(this.index) instanceof WildSlot ? 1157 : 1158) : 1156;
                String[] arrstring = new String[]{target.getColoredName()};
                board.postNotice(Strings2.textWithArgs((byte)2, PU, 14, n2, arrstring), "");
                // The switch is queued on the board rather than run here.
                board.pendingActions.add(new ModeSwitchAction((byte)0, new CaveLevelBuilder(source).withTarget(target)));
            }
        }
    }
}
