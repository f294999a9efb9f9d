/*
 * Unit in which a size is given: logical units or pixels.
 */
package app.game;

public enum SizeUnit {
    Logical,
    Pixels
}
