/*
 * Checks which track SoundManager.playBackground picks. The main-thread guard points at the test
 * thread and the background volume is 0. Each test saves the statics it changes and restores them
 * in finally. Code 0 with no unit registry gives a PhaseState of priority 2 and code 1159. Playing
 * code 5 in format 1 after format 0 replaces the track.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Background music: code 0 picks the music of the current state; a muted channel plays silently. */
class SoundManagerTest {

    @Test
    void withNoPartyCodeZeroPicksTrack1159AndAMutedChannelPlaysItSilently() {
        Thread main = MainThreadGuard.mainThread;
        UnitRegistry party = Game2.unitRegistry;
        int volume = KeyBindings.backgroundVolume;
        // Setting the guard to the current thread lets the calls below run as if they were on the
        // main thread.
        MainThreadGuard.mainThread = Thread.currentThread();
        // A null registry means there is no party to choose the music from.
        Game2.unitRegistry = null;
        KeyBindings.backgroundVolume = 0;
        try {
            SoundManager sounds = new SoundManager();
            // The arguments are format 0, code 0 and both flags false.
            sounds.playBackground((byte) 0, (short) 0, false, false);
            assertTrue(sounds.backgroundSound instanceof PhaseState);
            assertEquals(2, sounds.backgroundSound.getPriority());
            assertEquals(1159, sounds.backgroundSound.getCode());
        } finally {
            MainThreadGuard.mainThread = main;
            Game2.unitRegistry = party;
            KeyBindings.backgroundVolume = volume;
        }
    }

    @Test
    void theSameCodeOfAnotherFormatChangesTheMusic() {
        Thread main = MainThreadGuard.mainThread;
        int volume = KeyBindings.backgroundVolume;
        MainThreadGuard.mainThread = Thread.currentThread();
        KeyBindings.backgroundVolume = 0;
        try {
            SoundManager sounds = new SoundManager();
            sounds.playBackground((byte) 0, (short) 5, false, false);
            // The code is the same as the line above and only the format differs, yet the track
            // must change.
            sounds.playBackground((byte) 1, (short) 5, false, false);
            assertEquals(1, sounds.backgroundSound.getPriority());
            assertEquals(5, sounds.backgroundSound.getCode());
        } finally {
            MainThreadGuard.mainThread = main;
            KeyBindings.backgroundVolume = volume;
        }
    }
}
