/*
 * Finds the attacker by its tag, stores the skill, then posts one notice if any target carries
 * flag 16384, or else posts the used line and applies each target's effects. A refresh is queued
 * last. When the attacker is found, its AttackStep is added to board.pending before any target
 * work.
 */
package app.game;

import java.util.ArrayList;

/**
 * A move used in a battle other than a contest (EntryListPacket): the attacker's step and the
 * "used" line, then each target's ops on the board, then the attacker's refresh.
 */
public final class MoveUseAction extends Action {
    public final int attackerId;
    public final short skillId;
    public final ArrayList targets;

    public MoveUseAction(int attackerId, short skillId, ArrayList targets) {
        this.attackerId = attackerId;
        this.skillId = skillId;
        this.targets = targets;
    }

    /** Whether any target carries the flag. */
    public final boolean anyHasFlag(short flag) {
        // Each element is cast to Combatant, so any other element type throws ClassCastException.
        for (Object target : this.targets) {
            if (((Combatant) target).hasFlag(flag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void perform(Board board) {
        BattleState battle = board.battle;
        Context4 attacker = battle.findSlotByTag(this.attackerId);
        if (attacker == null) {
            board.sendMessage(TextBuilders.newBuilder("Error has occured, could not find\n attacker with object id: ").append(this.attackerId).toString());
            return;
        }
        // A negative skill id leaves the attacker's shieldValue as it was.
        if (this.skillId >= 0) {
            attacker.shieldValue = this.skillId;
        }
        board.pending.add(new AttackStep(attacker));
        // Flag 16384 on any target replaces the used line and skips every target's effects.
        if (this.anyHasFlag((short) 16384)) {
            board.sendMessage(Strings2.formatMessage(310367, new byte[] {2}, new String[] {attacker.getNameWithPrefix()}));
        } else {
            board.sendMessage(Strings2.formatMessage(310268, new byte[] {2, 3}, new String[] {attacker.getNameWithPrefix(),
                    Strings2.localize(ItemDefinitions.getInstance().getDefinition(this.skillId).displayKey)}));
            for (Object entry : this.targets) {
                Combatant combatant = (Combatant) entry;
                // An objectId of 0 makes the attacker its own target.
                Context4 target = combatant.objectId == 0 ? attacker : battle.findSlotByTag(combatant.objectId);
                if (target == null) {
                    board.sendMessage(TextBuilders.newBuilder("Error has occured, could not find\n target with object id: ").append(combatant.objectId).toString());
                    // Returning here skips the remaining targets and the final BattleRefresh, but
                    // the AttackStep already queued stays.
                    return;
                }
                // The flag check covers all targets, so when 8192 is absent one DeferredToggle is
                // queued per target.
                if (!this.anyHasFlag((short) 8192)) {
                    board.pending.add(new DeferredToggle(board, attacker, (byte) 0));
                }
                for (Object op : combatant.effects) {
                    board.applyEffect(attacker, target, (Tile) op, false, false, this.skillId, false, combatant);
                }
            }
        }
        board.pending.add(new BattleRefresh(attacker));
    }
}
