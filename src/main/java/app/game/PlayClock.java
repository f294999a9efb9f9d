package app.game;

/**
 * The slots PlayTimeRecord adds to its 60 an hour of the character record: the PC's own. The PC
 * window (PcFrame) opens on its first box, so there is at least one from the first hour. Forced
 * choice, nothing in the tree giving the number: one box of 60 slots.
 */
public final class PlayClock {
    public static int minutes = 60;

    private PlayClock() {
    }
}
