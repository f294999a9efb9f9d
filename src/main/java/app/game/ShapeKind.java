/*
 * Four shape kinds: point, line, square and ellipse.
 */
package app.game;

public enum ShapeKind
{
    point, 
    line, 
    square, 
    ellipse;
}
