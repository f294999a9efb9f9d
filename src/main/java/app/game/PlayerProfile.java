package app.game;

/**
 * What the client knows of the player's own character: its entity in the world (Game2.unitRegistry's
 * primary).
 */
public final class PlayerProfile {

    /** The player's level, or 0 before the player's entity is in the world. */
    public static int currentLevel() {
        UnitRegistry units = Game2.unitRegistry;
        NamedEntity self = units == null ? null : units.getPrimary();
        return self == null ? 0 : self.getLevel();
    }
}
