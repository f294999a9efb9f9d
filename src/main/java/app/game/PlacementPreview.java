package app.game;

/** The blinking preview MapScreen draws at the player's tile: mode 0 none, 1 the item itemId, 2 the placement cursor. */
public final class PlacementPreview {
    public static byte mode;
    public static short itemId;

    private PlacementPreview() {
    }
}
