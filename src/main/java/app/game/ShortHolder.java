/*
 * Wraps a single mutable short count in an object that callers can pass around.
 */
package app.game;

public final class ShortHolder {
    public short count;
}
