/*
 * Callback interface with three notifications for open, size change and close.
 */
package app.game;

public interface Callback3 {
    void onOpen();

    void onSizeChanged(final int inputWidth, final int inputHeight);

    void onClose();
}
