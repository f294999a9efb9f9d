package app.game;

public final class ResourcePair2 {
    public IntObjectHashMap primary;
    public IntObjectHashMap secondary;

    /**
     * Both maps are created up front, so a new pair holds two empty maps.
     */
    public ResourcePair2() {
        primary = new IntObjectHashMap();
        secondary = new IntObjectHashMap();
    }
}
