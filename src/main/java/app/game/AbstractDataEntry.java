package app.game;

/**
 * An entry of a battle result list (an item, a record, a group of rewards): its type and subtype
 * say which. Only a group has an index and entries.
 */
public abstract class AbstractDataEntry {
    public static final RewardDescriber[] NO_ENTRIES = new RewardDescriber[0];

    public abstract byte getType();

    public byte getSubtype() {
        return 0;
    }

    public int getIndex() {
        return 0;
    }

    public RewardDescriber[] getEntries() {
        return NO_ENTRIES;
    }
}
