/*
 * Stands in for null: it equals null and itself, hashes to 0, prints as null and returns itself
 * from clone.
 */
package app.game;

public final class NullValue {
    @Override
    public final Object clone() {
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == null || obj == this;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "null";
    }
}
