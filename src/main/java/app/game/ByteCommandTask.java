/*
 * Runnable that sends a single zero byte to the handler's onInput each time it runs.
 */
package app.game;

public final class ByteCommandTask implements Runnable {
    
    public final MessageBox handler;

    public ByteCommandTask(MessageBox handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.onInput((byte) 0);
    }
}
