/*
 * A ByteEffect whose first argument is fixed at 32, carrying the given byte.
 */
package app.game;

public final class DefaultAlphaColor extends ByteEffect {
    public DefaultAlphaColor(byte value) {
        super((byte) 32, value);
    }
}
