/*
 * A tile of kind 0x0E whose spawn callback sets friendship on two units and queues a panel refresh
 * for each. The callback's other unit gets index and a message naming it. The unit found at target
 * in the battle grid gets the stored amount.
 */
package app.game;

public final class TryAction extends Tile implements EntitySpawnCallback {

    public final short index;
    public final GridPos target;
    public final short amount;

    public TryAction(short index, GridPos target, short amount) {
        this.index = index;
        this.target = target;
        this.amount = amount;
    }

    @Override
    public final byte getKind() {
        return 0x0E;
    }

    @Override
    public final void spawnEntity(Context4 actor, Context4 other,
                            boolean actorIsEnemy, boolean callerIsPlayer,
                            short amount, boolean isCrit,
                            Board board, Combatant combatant) {
        // The amount parameter is not used; the second unit below takes this.amount.
        other.setFriendship(index);

        PanelUpdateStep firstEntry = new PanelUpdateStep(other, board.getSlotFor(other));
        board.entries.add(firstEntry);

        board.sendMessage(Strings2.format(TextCategory.MESSAGES, 14,
            board.battle.addSlotCost(0x262, other),
            new String[] {other.getDisplayName()}));

        BattleState battle = board.battle;
        GridPos pos = target;
        // The result is used without a null check, so target must hold a unit in the battle grid.
        Context4 secondUnit = battle.getSlot(pos.row, pos.col);
        secondUnit.setFriendship(this.amount);

        PanelUpdateStep secondEntry = new PanelUpdateStep(secondUnit, board.getSlotFor(secondUnit));
        board.entries.add(secondEntry);
    }
}
