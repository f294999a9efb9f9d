/*
 * Holds an int value with minimum and maximum bounds. getScore reports the maximum and getLimit
 * the minimum, while setValue stores a new value and passes the inherited runnables to
 * ListenerArrays.runAll.
 */
package app.game;

public final class BoundedIntSetting extends RunnableListBase implements ScoreSource {
    public int minValue;
    public int maxValue;
    public int value;

    public BoundedIntSetting(int minValue, int maxValue, int value) {
        if (maxValue < minValue) {
            throw new IllegalArgumentException("maxValue < minValue");
        }

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = value;
    }

    @Override
    public final int getScore() {
        return this.maxValue;
    }

    @Override
    public final int getLimit() {
        return this.minValue;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    @Override
    public final void setValue(int value) {
        // Listeners run only when the value actually changes; setting the current value again does
        // nothing.
        if (this.value != value) {
            this.value = value;

            ListenerArrays.runAll(this.runnables);
        }
    }
}
