/*
 * Hands out a PacketWriter on demand through its single get method.
 */
package app.game;

public interface ValueProvider {
    PacketWriter get();
}
