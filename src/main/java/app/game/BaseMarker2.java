/*
 * Abstract base with only a public no-argument constructor and no state.
 */
package app.game;

public abstract class BaseMarker2 {
    public BaseMarker2() {
    }
}
