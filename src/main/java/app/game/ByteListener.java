/*
 * Callback that receives one byte per call through onByte.
 */
package app.game;

public interface ByteListener {
    void onByte(byte b);
}
