/*
 * Holds one enemy type's settings: display strings, tags, a cooldown and five bit masks. A
 * ClickState picks which mask hasFlag tests, and hasPermission runs the same check. getPath and
 * getMotd both return path, and isRunning is true exactly when the cooldown is positive. Only
 * enemyType is final; the other fields are public and can be changed after construction.
 */
package app.game;

public final class EnemySpec {

    public final int enemyType;
    public String label;
    public String texture;
    public String path;
    public String[] tags;
    public short speedFlags;
    public short moveFlags;
    public short shootFlags;
    public short hitFlags;
    public short dieFlags;
    public int cooldown;

    public EnemySpec(
            int enemyType,
            String label,
            String texture,
            int id,
            String path,
            int wave,
            short speedFlags,
            short moveFlags,
            short shootFlags,
            short hitFlags,
            short dieFlags,
            int cooldown,
            String[] tags) {
        this.enemyType = enemyType;
        this.label = label;
        this.texture = texture;
        this.path = path;
        this.speedFlags = speedFlags;
        this.moveFlags = moveFlags;
        this.shootFlags = shootFlags;
        this.hitFlags = hitFlags;
        this.dieFlags = dieFlags;
        this.cooldown = cooldown;
        this.tags = tags;
    }

    public final String getPath() {
        return this.path;
    }

    // True when every bit of s is set in the flags selected by the state.
    public final boolean hasFlag(ClickState clickState, short s) {
        short flags;
        // Ordinal 1 selects hit, 2 shoot, 3 move and 4 speed; 5 passes for any s, and ordinal 0 or
        // any ordinal above 5 falls back to dieFlags.
        switch (clickState.ordinal()) {
            case 1:
                flags = hitFlags;
                break;
            case 2:
                flags = shootFlags;
                break;
            case 3:
                flags = moveFlags;
                break;
            case 4:
                flags = speedFlags;
                break;
            case 5:
                return true;
            default:
                flags = dieFlags;
                break;
        }
        // Example: flags 0b0110 with s 0b0010 gives 0b0110, which is equal, so true; s 0b1000
        // gives 0b1110, so false; s of 0 is always true.
        return (short) (flags | s) == flags;
    }

    public final boolean hasPermission(ClickState clickState, short s) {
        return this.hasFlag(clickState, s);
    }

    public final String getMotd() {
        return this.path;
    }

    public final boolean isRunning() {
        return this.hasCooldown();
    }

    public final boolean hasCooldown() {
        // Zero or a negative cooldown counts as none.
        return this.cooldown > 0;
    }

}
