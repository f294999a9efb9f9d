/*
 * Tile effect of kind 124 that swaps, between two units, the stat stages named by its Region
 * array. When the first region is ATTACK or DEFENSE, it first posts a board message naming unit1.
 * If a battle screen is open, it resets the HUD slot of each unit so the swapped values show.
 */
package app.game;

public final class SwapAction extends Tile implements EntitySpawnCallback {
    public final Region[] actions;

    public SwapAction(Region[] actions) {
        super();
        this.actions = actions;
    }

    @Override
    public final byte getKind() {
        return 124;
    }

    @Override
    public final void spawnEntity(Context4 unit1, Context4 unit2, boolean flag, boolean otherFlag, short value, boolean extraFlag, Board board, Combatant listener) {
        // Only actions[0] decides the message. Keys 676 and 679 are resolved by the grid for
        // unit1, and the name argument is empty when unit1 is null.
        if (actions[0] == Region.ATTACK) {
            int message = board.grid.lookupMessage(676, unit1);
            board.addMessage(Strings2.format(TextCategory.MESSAGES, 14, message, new String[]{unit1 == null ? "" : unit1.getDisplayName()}));
        }

        if (actions[0] == Region.DEFENSE) {
            int message = board.grid.lookupMessage(679, unit1);
            board.addMessage(Strings2.format(TextCategory.MESSAGES, 14, message, new String[]{unit1 == null ? "" : unit1.getDisplayName()}));
        }

        // Each listed stat is exchanged through a temp. For example, with unit1 at +2 and unit2 at
        // -1, unit1 ends at -1 and unit2 at +2. A stat listed twice swaps back to where it
        // started.
        for (Region action : actions) {
            byte temp = unit1.statStages[action.stat];
            unit1.statStages[action.stat] = unit2.statStages[action.stat];
            unit2.statStages[action.stat] = temp;
        }

        BattleScreen battle;
        if ((battle = Game2.gameClient.battleScreen) != null) {
            battle.hud.slotOf(unit1).reset();
            battle.hud.slotOf(unit2).reset();
        }

    }
}
