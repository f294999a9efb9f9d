/*
 * Untyped, mutable key and value holder; toString joins them, so key a and value 1 print as a=1.
 */
package app.game;

public final class Pair {

    public Object key;
    public Object value;

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
