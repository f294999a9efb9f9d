package app.game;

/**
 * The extension section a palette file may carry after its rows; x is the number of leading rows
 * that repeat the first one (PaletteTexture fills it).
 */
public final class ExtensionBlock {
    public short x;
}
