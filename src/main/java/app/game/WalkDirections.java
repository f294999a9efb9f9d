package app.game;

/**
 * Wanders at random in all four directions, or stays put for a step.
 */
public final class WalkDirections extends DirectionalTile {

    public WalkDirections() {
        // Key 2 sits between the random look (1) and the up/down walk (3).
        super((byte) 2, (byte) 0, Direction.walk_down, Direction.walk_up, Direction.walk_left, Direction.walk_right, null);
    }
}
