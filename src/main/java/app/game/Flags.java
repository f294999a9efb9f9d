package app.game;

/** The bits FlagUpdater sets, one per slot of a SlotBank. */
public final class Flags {
    public static byte value;
}
