package app.game;

/**
 * Stands for the optional extension section that follows a sample loader's data. The loader reads
 * past that section's fields without keeping them, so this record holds none.
 */
public final class ExtHeader {
}
