package app.game;

/**
 * An instance (a dungeon run) from the data pack's listing section, kept in ConfigHolder.settings
 * by id: its name is text 250000 + id, its class text classId, the level it needs and its cost.
 * The server's status updates fill in the time left before it can be run again (statusParam) and
 * how often it was completed (statusValue).
 */
public final class PartyMember {
    public final byte id;
    public final byte classId;
    public final int level;
    public final byte amount;
    public int statusParam;
    public short statusValue;

    public PartyMember(byte id, byte classId, int level, byte amount) {
        this.id = id;
        this.classId = classId;
        this.level = level;
        this.amount = amount;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return Strings2.get(this.id + 250000);
    }

    public final int getLevel() {
        return this.level;
    }

    /** Time left before the instance can be run again; below 1 it is open. */
    public final int getRemaining() {
        return this.statusParam;
    }

    public final int getStatus() {
        return this.statusParam;
    }

    public final int getCompletedCount() {
        return this.statusValue;
    }
}
