package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OpReaderTurnTest {

    /** The app, as DesktopLauncher sets it up (its window needs a display: Xvfb). */
    @BeforeAll
    static void startTheApp() {
        HudManagerTest.startTheApp();
    }

    @AfterEach
    void clearTheBattle() {
        Game2.battle = null;
        GameLoadTask.manager.entries.clear();
    }

    /** A standard battle of one unit a side, as the turn's records build it. */
    private static BattleState battleOf(Context4 attacker, Context4 target) {
        return new BattleState(BattleType.STANDARD, BattleState2.STANDARD, 0, (byte) 0, (byte) 0, Terrain.GRASS,
                BattleMode.NORMAL, (byte) -1, (short) 0, null, false, false, new SortMode[0], BattleClauseType.NO_CLAUSES, null,
                Region.NONE, (byte) 0, true, new Status[] {new EmptyDescriptor((byte) 0), new EmptyDescriptor((byte) 1)},
                new Context4[][] {{attacker}, {target}});
    }

    @Test
    void aTurnsOpListReachesTheBoardsLogAndTheUnits() {
        Context4 attacker = new Context4(new ActorRecord(11), (byte) 0, (byte) 0, (byte) 0);
        Context4 target = new Context4(new ActorRecord(22), (byte) 1, (byte) 0, (byte) 1);
        BattleState battle = battleOf(attacker, target);
        attacker.setController(battle.findSlotStatus((byte) 0, (byte) 0, 0));
        target.setController(battle.findSlotStatus((byte) 1, (byte) 0, 0));
        // A replay: the local unit panel takes its slim form, which needs no window.
        Game2.battle = battle;
        ItemDefinitions.getInstance().table.put((short) 5, new UnitData((short) 5));
        Board board = new Board(new Console(), battle);

        ByteBuffer packet = ByteBuffer.allocate(64);
        packet.putInt(11).putShort((short) 5).put((byte) 1);          // attacker tag, move id, one target
        packet.putInt(22).putShort((short) 0).put((byte) 2);          // the target's tag and flags, two ops
        packet.put((byte) 66).put((byte) 0).putShort((short) 7);      // op 66: both units' prevHp become 7
        packet.put((byte) 60).put((byte) 0).put((byte) 2).putShort((short) 3).putShort((short) -1); // op 60: the attacker's stat changes
        packet.flip();
        EntryListPacket reader = new EntryListPacket(null, packet);
        reader.read();
        reader.apply();

        Action turn = battle.pendingEvents.remove(0);
        assertTrue(turn instanceof MoveUseAction);
        turn.perform(board);

        assertEquals(4, board.lines.size(), "the used line, then op 66's line and its two side lines");
        assertEquals(7, attacker.prevHp);
        assertEquals(7, target.prevHp);
        assertArrayEquals(new short[] {3, -1}, attacker.statModifiers);
        assertEquals(5, attacker.shieldValue, "the attacker's step plays the move's script");
    }

    @Test
    void aHeldItemMessageAboutAUnitInTheBattleShowsAndSetsItsDelay() {
        Context4 attacker = new Context4(new ActorRecord(11), (byte) 0, (byte) 0, (byte) 0);
        Context4 target = new Context4(new ActorRecord(22), (byte) 1, (byte) 0, (byte) 1);
        BattleState battle = battleOf(attacker, target);
        Game2.battle = battle;
        Board board = new Board(new Console(), battle);

        // A client with no battle screen: the delay reaches the record only.
        GameClient before = Game2.gameClient;
        Game2.gameClient = new GameRenderer();
        try {
            new MessageEvent2(22, (short) -1).spawnEntity(attacker, target, false, false, (short) 0, false, board, null);
        } finally {
            Game2.gameClient = before;
        }

        assertEquals(1, board.lines.size(), "op 118 names the unit tagged 22");
        assertEquals(1, target.record.frameDelay);
    }
}
