/*
 * Checks PlayerGuild's member map, lock, keyed by member id. getAllEntries must return an array
 * that later removals leave unchanged, getItem must give a member's rank or null, and tryMove must
 * check a permission against that rank.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class PlayerGuildTest {

    private static PlayerGuild guild() {
        // One permission bit per rank below the leader, as in ClickStateTest.
        return new PlayerGuild(new EnemySpec(0, "Guild", "", 0, "", 0, (short) 16, (short) 8, (short) 4, (short) 2, (short) 1, 0, new String[0]));
    }

    @Test
    void allEntriesIsASnapshotOfTheMembers() {
        PlayerGuild guild = guild();
        QueueEntry officer = new QueueEntry(7, ClickState.OFFICER, 0);
        QueueEntry member = new QueueEntry(9, ClickState.MEMBER, 0);
        guild.lock.put(7, officer);
        guild.lock.put(9, member);

        // The array is taken before member 9 leaves, so it still holds both entries while a fresh
        // call returns one.
        QueueEntry[] all = guild.getAllEntries();
        guild.lock.remove(9);

        assertEquals(new HashSet<>(Arrays.asList(officer, member)), new HashSet<>(Arrays.asList(all)));
        assertEquals(1, guild.getAllEntries().length);
    }

    @Test
    void membersAreFoundByIdAndCheckedAgainstTheirRank() {
        PlayerGuild guild = guild();
        guild.lock.put(7, new QueueEntry(7, ClickState.OFFICER, 0));
        guild.lock.put(9, new QueueEntry(9, ClickState.MEMBER, 0));

        assertSame(ClickState.OFFICER, guild.getItem(7));
        assertNull(guild.getItem(3));
        // Permission 8 is allowed for the officer but not for the plain member, and id 3, with no
        // member, is refused even permission 1.
        assertTrue(guild.tryMove(7, (short) 8));
        assertFalse(guild.tryMove(9, (short) 8));
        assertFalse(guild.tryMove(3, (short) 1));
    }
}
