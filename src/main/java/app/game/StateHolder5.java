/*
 * Wraps one ShortValueMap, created empty with each instance.
 */
package app.game;

public final class StateHolder5 {
    public ShortValueMap values = new ShortValueMap();

    public StateHolder5() {
    }
}
