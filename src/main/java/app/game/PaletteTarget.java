/*
 * Something that accepts a palette given as an array of shorts.
 */
package app.game;

public interface PaletteTarget {
    void setPalette(short[] palette);
}
