/*
 * Empty final class with only a no-argument constructor and no state.
 */
package app.game;

public final class Placeholder6 {
    public Placeholder6() {
    }
}
