package app.game;

/**
 * The region the HUD's progress window is shown for (HudManager.toggleProgress), as the state
 * packet names it by number; EMPTY when no region is named.
 */
public final class RegionId {
    public static final RegionId EMPTY = new RegionId((byte) -1);

    public final byte id;

    private RegionId(byte id) {
        this.id = id;
    }

    public static RegionId fromId(byte id) {
        return id < 0 ? EMPTY : new RegionId(id);
    }
}
