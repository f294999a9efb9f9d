package app.game;

/** How the entry table sends a unit's stats: not at all, one value per stat, or a range. */
public enum ConfigMode {
    NONE, VALUE, RANGE
}
