/*
 * Declares one static counter, starting at zero, shared by every subclass.
 */
package app.game;

public abstract class InstanceCounterBase extends ObjectReader {
    public static int instanceCount = 0;
}
