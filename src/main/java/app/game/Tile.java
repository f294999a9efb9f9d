package app.game;

/**
 * A battle op as read from a packet (OpReader.readOperation): its kind code, the flag byte and,
 * when flags bit 1 or 2 is set, a lifetime and a cooldown. The Board runs it through
 * spawnEntity.
 */
public abstract class Tile implements EntitySpawnCallback {
    public byte flags;
    public int lifetime;
    public int cooldown;

    public abstract byte getKind();

    public final void addFlag(byte flag) {
        this.flags = (byte) (this.flags | flag);
    }

    public final boolean hasFlag(byte flag) {
        return (this.flags & flag) != 0;
    }

    /** Whether the op may be skipped when it has no unit to act on. */
    public boolean isPassable() {
        return true;
    }
}
