/*
 * Pairs a key with a float score. toString prints key=value, for example a=1.5, and a null key
 * prints as null.
 */
package app.game;

public final class ScoredValue {
    public Object key;
    public float value;
    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
