package app.game;

/**
 * A timed effect active on the player: its item entry and name, its place in the effects frame
 * (order), its end time in epoch seconds (expiry) and the seconds left at the last update.
 */
public final class ImportEntry {
    public final ItemEntry4 entry;
    public final String name;
    public int order;
    public int expiry;
    public int remainingSeconds;

    public ImportEntry(ItemEntry4 entry, String name) {
        this.entry = entry;
        this.name = name;
    }
}
