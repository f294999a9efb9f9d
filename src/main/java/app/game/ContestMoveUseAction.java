/*
 * Carries out one skill use in a contest battle. perform finds the attacker's slot and queues an
 * attack step on the board. If any target has flag 16384, it only announces that. Otherwise it
 * announces the skill, resolves each target's slot and applies that target's effects from the
 * attacker. After that, perform queues a refresh and a timeout task, plus a timing task in debug
 * mode. Every step is queued on board.pending, so the order of the add calls is the order in which
 * those steps run.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collection;

public final class ContestMoveUseAction extends Action
{
    public int attackerId;
    public Collection targets;
    public short skillId;

    public ContestMoveUseAction(int attackerId, short skillId, ArrayList targets)
    {
        super();
        this.attackerId = attackerId;
        this.skillId = skillId;
        this.targets = targets;
    }
    @Override
    public final void perform(Board board)
    {
        long startTime = System.currentTimeMillis();
        BattleState battlestate = board.battle;
        // If the attacker is missing, an error message is sent and nothing is queued.
        Context4 battleunit = battlestate.findSlotByTag(attackerId);
        if(battleunit == null)
        {
        	board.sendMessage(TextBuilders.newBuilder("Error has occured, could not find\n attacker with object id: ").append(attackerId).toString());
            return;
        }
        // A negative skill id leaves the attacker's shieldValue unchanged.
        if(skillId >= 0)
            battleunit.shieldValue = skillId;
        AttackStep attackstep = new AttackStep(battleunit);
        board.pending.add(attackstep);
        
        // Looks for any target carrying flag 16384. One match is enough to skip all effect
        // application below.
        boolean found = false;
        java.util.Iterator iterator = targets.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Combatant combatant1 = (Combatant)iterator.next();
            if(combatant1.hasFlag((short)16384))
            {
                found = true;
                break;
            }
        } while(true);
        if(found)
        {
            board.sendMessage(Strings2.formatMessage(310367, new byte[] {
                        2
                    }, new String[] {
                        battleunit.getNameWithPrefix()
                    }));
        } else
        {
            // Message 310268 takes the attacker's prefixed name and the skill's localized display
            // name.
            board.sendMessage(Strings2.formatMessage(310268, new byte[] {
                        2, 3
                    }, new String[] {
                        battleunit.getNameWithPrefix(), Strings2.localize(ItemDefinitions.getInstance().getDefinition(skillId).displayKey)
                    }));
            Context4 battleunit1;
            for(java.util.Iterator iterator1 = targets.iterator(); iterator1.hasNext();)
            {
                Combatant combatant = (Combatant)iterator1.next();
                // A target object id of 0 stands for the attacker itself.
                if(combatant.objectId == 0)
                {
                    battleunit1 = battleunit;
                } else
                {
                    battleunit1 = battlestate.findSlotByTag(combatant.objectId);
                }
                // An unresolved target ends perform at once. Steps already queued stay queued, but
                // the refresh, timeout and timing tasks are never added.
                if(battleunit1 == null)
                {
                    board.sendMessage(TextBuilders.newBuilder("Error has occured, could not find\n target with object id: ").append(combatant.objectId).toString());
                    return;
                }
                ItemDefinitions.getInstance().getDefinition(skillId).getClass();
                // Scans every target again for flag 8192. The scan runs once for each target, so
                // when no target has that flag a DeferredToggle is queued once per target.
                found = false;
                java.util.Iterator iterator2 = targets.iterator();
                do
                {
                    if(!iterator2.hasNext())
                        break;
                    Combatant combatant2 = (Combatant)iterator2.next();
                    if(combatant2.hasFlag((short)8192))
                    {
                        found = true;
                        break;
                    }
                } while(true);
                if(!found)
                    board.pending.add(new DeferredToggle(board, battleunit, (byte)0));
                // Each effect entry is applied from the attacker to the resolved target, passing
                // the combatant along.
                for(java.util.Iterator iterator3 = combatant.effects.iterator(); iterator3.hasNext();)
                {
                    Tile tile = (Tile)iterator3.next();
                    board.applyEffect(battleunit, battleunit1, tile, false, false, skillId, false, combatant);
                }

            }
        }
        board.clearMessages("");
        BattleRefresh battlerefresh = new BattleRefresh(battleunit);
        board.pending.add(battlerefresh);
        // The board must be a ContestScreen, otherwise this cast throws ClassCastException.
        TimeoutCondition resettask = new TimeoutCondition((ContestScreen)board);
        board.pending.add(resettask);
        if(AppPaths.debugMode)
        {
            TimingTask timingtask = new TimingTask(this, startTime);
            board.pending.add(timingtask);
        }
    }

}
