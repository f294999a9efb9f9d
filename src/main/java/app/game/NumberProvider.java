/*
 * Abstract source that returns one Integer or Float chosen from the values passed to it.
 */
package app.game;

public abstract class NumberProvider {
    public abstract Integer selectInt(int... values);

    public abstract Float selectFloat(float... values);
}
