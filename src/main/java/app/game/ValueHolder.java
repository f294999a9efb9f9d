/*
 * A mutable holder of one object and a reference count that starts at 1.
 */
package app.game;

public final class ValueHolder {
    public Object value;
    public int refCount = 1;
}
