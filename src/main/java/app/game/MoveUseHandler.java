/*
 * Action that, when a battle exists, announces and resets the creature at the move's grid cell. It
 * then queues a CombatAnnounceAction carrying that row's stat table, whether or not the cell held
 * a creature.
 */
package app.game;

public final class MoveUseHandler extends Action {

    public final GridPos move;
    public final Context4 attacker;

    public MoveUseHandler(Context4 attacker, GridPos move) {
        this.move = move;
        this.attacker = attacker;
    }

    @Override
    public final void perform(Board context) {
        // Without a battle nothing runs, not even the announce action at the end.
        if (Game2.battle == null) {
            return;
        } else {
            GridPos move = this.move;
            Context4 top = context.battle.getSlot(move.row, move.col);
            // This is read before the occupant check, so it is fetched even when the cell is empty
            // or its occupant has fainted.
            EntityKind bg = Game2.battle.getAsset(move.row).getStatTable();
            if (top != null && !top.state.isFainted()) {
                String msg;
                // The player's own side gets a message index from nextIntInRange(25, 29) with the
                // display name; the other side gets message 31, naming the side rule's owner and
                // the species.
                if ( (move.row == context.battle.getPlayerSide())) {
                    msg = Strings2.formatType(TextCategory.MESSAGES, 15, 
                        RandomUtil.nextIntInRange(25, 29), new String[] {top.getDisplayName()});
                } else {
                    Status owner;
                    if (move.row >= 0 && move.row < context.battle.sideRules.length) {
                        owner = context.battle.sideRules[move.row].select(move.col);
                    } else {
                        owner = null;
                    }
                    msg = Strings2.formatType(TextCategory.MESSAGES, 15, 31, 
                        new String[] {owner.getName(), 
                        top.getSpeciesName()});
                }

                context.showMessage(msg, "");
                // Every stat stage is zeroed in place in the occupant's array, then its table is
                // cleared and a MarkerTracker is queued.
                byte[] stats = top.statStages;
                for (int i = 0; i < stats.length; i++) {
                    stats[i] = 0;
                }

                context.getTable(top).clear();
                context.enqueue(new MarkerTracker(top));
            }
            context.pending.add(new CombatAnnounceAction(attacker, move, bg));
        }
    }
}
