/*
 * Static factories for preset battle states. createDefault builds a wild battle with two wild
 * sides and one placeholder unit per team. createForLevel builds a preview battle in which both
 * sides use the player's own name and appearance, and both units take the given stance. Both
 * methods queue a replay event with code -1 before returning.
 */
package app.game;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public abstract class Presets {

    public static BattleState createDefault() {
        Status[] sides = new Status[]{new WildSlot((byte)0), new WildSlot((byte)1)};
        // The two placeholder units differ only in their first byte, which is 0 for the first team
        // and 1 for the second.
        Context4[][] teams = new Context4[][]{{new Context4((byte)0, (byte)0, 0, (short)0, (byte)1, "", (byte)0, (byte)1, (byte)0, (byte)0, (byte)0, ParticleType.NONE, (short)1, (short)1, (byte)0, (byte)0)}, {new Context4((byte)1, (byte)0, 0, (short)0, (byte)1, "", (byte)0, (byte)1, (byte)0, (byte)0, (byte)0, ParticleType.NONE, (short)1, (short)1, (byte)0, (byte)0)}};
        BattleState state = new BattleState(BattleType.WILD, BattleState2.STANDARD, 0, (byte)0, (byte)0, Terrain.GRASS, BattleMode.NORMAL, (byte)-1, (short)0, null, false, true, new SortMode[] {SortMode.DEFAULT}, BattleClauseType.NO_CLAUSES, null, Region.NONE, (byte)0, false, sides, teams);
        state.queueReplayEvent((byte)-1, null, null, 0, 0, null, (byte)0);
        return state;
    }

    /**
     * Returns null silently when unitRegistry or its primary is missing. A missing or busy session,
     * a set Game2.battle or a missing HUD prints message 6002 and also returns null.
     */
    public static BattleState createForLevel(ParticleType stance) {
        UnitRegistry registry = Game2.unitRegistry;
        if(registry == null) {
            return null;
        } else if(registry.primary == null) {
            return null;
        } else {
            GameSession2 session = Game2.session;
            // The preview needs a session that is not busy, no battle already in progress and an
            // existing HUD.
            if(session != null && !session.isBusy() && Game2.battle == null && HudManager.instance != null) {
                Appearance appearance = Game2.unitRegistry.primary.appearance;
                Status[] sides = new Status[]{new PlayerEntity((byte)0, Game2.session.characterData.name, appearance, null, (short)-1, (byte)0, BattleMode.NORMAL), new PlayerEntity((byte)1, Game2.session.characterData.name, appearance, null, (short)-1, (byte)0, BattleMode.NORMAL)};
                // Compared with createDefault, these units carry 6 instead of 0 in the fourth
                // argument and take the caller's stance instead of NONE.
                Context4[] firstTeam = new Context4[]{new Context4((byte)0, (byte)0, 0, (short)6, (byte)1, "", (byte)0, (byte)1, (byte)0, (byte)0, (byte)0, stance, (short)1, (short)1, (byte)0, (byte)0)};
                Context4[] secondTeam = new Context4[]{new Context4((byte)1, (byte)0, 0, (short)6, (byte)1, "", (byte)0, (byte)1, (byte)0, (byte)0, (byte)0, stance, (short)1, (short)1, (byte)0, (byte)0)};
                Context4[][] teams = new Context4[][]{firstTeam, secondTeam};
                // Besides the PREVIEW type, this state passes -3 where the default passes 0.
                BattleState state = new BattleState(BattleType.PREVIEW, BattleState2.STANDARD, 0, (byte)0, (byte)0, Terrain.GRASS, BattleMode.NORMAL, (byte)-1, (short)0, null, false, true, new SortMode[] {SortMode.DEFAULT}, BattleClauseType.NO_CLAUSES, null, Region.NONE, (byte)-3, false, sides, teams);
                state.queueReplayEvent((byte)-1, null, null, 0, 0, null, (byte)0);
                ContainerEntry entry = new ContainerEntry(0);

                // the entry is added only when no equal one is pending yet
                try {
                    Iterator iterator = state.pendingEvents.iterator();
                    while(iterator.hasNext()) {
                        Object pending = iterator.next();
                        if(entry.equals(pending)) {
                            return state;
                        }
                    }
                } catch(ConcurrentModificationException e) {
                }

                state.pendingEvents.add(entry);
                return state;
            } else {
                Console.instance.print(-1, Strings2.get(6002));
                return null;
            }
        }
    }
}
