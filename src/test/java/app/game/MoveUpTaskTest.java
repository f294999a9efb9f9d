/*
 * Checks that running a MoveUpTask swaps the given entry with the one after it in the playlist's
 * entryNames and calls update exactly once, even when the entry is last and nothing moves.
 * CountingPlaylist counts update calls, and row builds an entry whose item label is a File under
 * "music" with the same name as in entryNames.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MoveUpTaskTest {

    static final class CountingPlaylist extends Playlist {
        int updates;

        /**
         * This override does not call the superclass, so update only counts and the tests check
         * nothing but entryNames and the count.
         */
        @Override
        public void update() {
            ++this.updates;
        }
    }

    static PlaylistEntry row(String name) {
        PlaylistEntry entry = new PlaylistEntry();
        entry.item = new PlaylistEntry.Item();
        entry.item.label = new File("music", name);
        return entry;
    }

    @Test
    void theEntrySwapsWithTheOneAfterItAndTheListIsUpdated() {
        CountingPlaylist playlist = new CountingPlaylist();
        playlist.entryNames.addAll(Arrays.asList("a.ogg", "b.ogg", "c.ogg"));

        new MoveUpTask(playlist, row("a.ogg")).run();

        assertEquals(Arrays.asList("b.ogg", "a.ogg", "c.ogg"), playlist.entryNames);
        assertEquals(1, playlist.updates);
    }

    @Test
    void theLastEntryStaysButTheListIsStillUpdated() {
        CountingPlaylist playlist = new CountingPlaylist();
        playlist.entryNames.addAll(Arrays.asList("a.ogg", "b.ogg"));

        // b.ogg is the last entry, so there is no later one to swap with, yet update must still
        // run once.
        new MoveUpTask(playlist, row("b.ogg")).run();

        assertEquals(Arrays.asList("a.ogg", "b.ogg"), playlist.entryNames);
        assertEquals(1, playlist.updates);
    }
}
