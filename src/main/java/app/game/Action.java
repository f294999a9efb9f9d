/*
 * Base type for an operation that acts on a Board when performed.
 */
package app.game;

public abstract class Action {
    public abstract void perform(Board board);
}
