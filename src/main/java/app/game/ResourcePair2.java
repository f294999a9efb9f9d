package app.game;

public final class ResourcePair2 {
    public Cache2 primary;
    public Cache2 secondary;

    /**
     * Both maps are created up front, so a new pair holds two empty maps.
     */
    public ResourcePair2() {
        primary = new Cache2();
        secondary = new Cache2();
    }
}
