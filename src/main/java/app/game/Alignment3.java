/*
 * Three horizontal alignment choices: left, center or right.
 */
package app.game;

public enum Alignment3
{
    LEFT, CENTER, RIGHT
}
