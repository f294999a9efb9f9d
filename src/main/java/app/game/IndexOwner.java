/*
 * Declares one callback through which an implementer receives an array of short indices.
 */
package app.game;

public interface IndexOwner {
    void applyIndices(short[] indices);
}
