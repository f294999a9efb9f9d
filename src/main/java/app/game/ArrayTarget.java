/*
 * A callback that takes an array of short values and applies them somewhere.
 */
package app.game;

public interface ArrayTarget {
    void apply(short[] values);
}
