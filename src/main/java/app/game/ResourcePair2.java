/*
 * Holds two independent caches, both created empty with each instance.
 */
package app.game;

public final class ResourcePair2 {
    public Cache2 first;
    public Cache2 second;

    public ResourcePair2() {
        first = new Cache2();
        second = new Cache2();
    }
}
