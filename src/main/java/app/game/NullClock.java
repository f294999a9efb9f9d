/*
 * A Timeline whose control calls do nothing and whose delay and elapsed time are always zero. It
 * fits anywhere a timeline is required but no timing should happen.
 */
package app.game;

public final class NullClock implements Timeline {

    @Override
    public final void setActive(long time, boolean active) {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void restart() {
    }

    @Override
    public final long computeDelay(float first, float second, float third) {
        return 0L;
    }

    @Override
    public final long getElapsedTime() {
        return 0L;
    }
}
