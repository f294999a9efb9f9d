/*
 * Three placement choices: none, left or right; the constructor does nothing.
 */
package app.game;

public enum Alignment {
    NONE,

    LEFT,

    RIGHT;

    Alignment()  {
    }
}
