/*
 * Pairs an object key with an int count, printed as key=count.
 */
package app.game;

public final class KeyValuePair {
    public Object key;
    public int count;

    public KeyValuePair() {
    }

    @Override
    public final String toString() {
        return key + "=" + count;
    }
}
