package app.game;

/** A set of flag bits that toggles switch on and off (FlagBitUpdater). */
public class FlagHolder {
    public int flags;
}
