/*
 * When disposed, swaps a unit between two columns of one row in the battle's slot grid, then
 * refreshes the board panels. It reports priority 7 and is always active. dispose moves the unit
 * into the target column and sends any unit found there back to the unit's old column. It then
 * shows and updates the panels for from and to.
 */
package app.game;

public final class SwapTileAction extends ExpiringResource {

    public final ApplyEffectAction move;
    public final Board board;
    public final Context4 from;
    public final Context4 to;


    public SwapTileAction(ApplyEffectAction move, Board board, Context4 from, Context4 to) {
        this.move = move;
        this.board = board;
        this.from = from;
        this.to = to;
    }

    @Override
    public final int getPriority() {
        return 7;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void dispose() {
        BattleState state = this.board.battleState;
        ApplyEffectAction action = this.move;
        byte row = action.source.row;
        byte col = action.source.col;
        // The target column comes from the action's mode, and the row stays the same. With col 1
        // and mode 3, the unit at [row][1] moves to column 3 and the unit there moves to column 1.
        byte target = action.mode;
        Context4 unit;
        // If the source slot is empty or its unit is busy, the swap is skipped, but the panels
        // below are still refreshed.
        if ((unit = state.slotGrid[row][col]) != null && !unit.state.isBusy()) {
            Context4 other;
            if ((other = state.slotGrid[row][target]) != null) {
                other.positionIndex = col;
                other.flushSpriteEffects();
            }

            unit.positionIndex = target;
            unit.flushSpriteEffects();
            state.slotGrid[row][target] = unit;
            // When the target slot was empty, other is null, so the source slot is left empty.
            state.slotGrid[row][col] = other;
        }
        this.board.refreshPanels(false);
        UnitInfoPanel panel;
        if ((panel = this.board.panelFor(this.from)) != null) {
            panel.setVisible(true);
            panel.updateStatusIcon(this.from);
        }
        // to may be null; from is not checked before the panel lookup.
        if (this.to != null) {
            panel = this.board.panelFor(this.to);
            if (panel != null) {
                panel.setVisible(true);
                panel.updateStatusIcon(this.to);
            }
        }
    }
}
