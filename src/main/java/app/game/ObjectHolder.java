/*
 * Holds one Object array that callers read and replace directly.
 */
package app.game;

public final class ObjectHolder {

    public Object[] elements;
}
