/*
 * Gives each thread its own WorkBuffer, created on that thread's first get().
 */
package app.game;

public final class WorkBufferThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return new WorkBuffer();
    }
}
