/*
 * Holds a single int code that cannot change once it is built.
 */
package app.game;

public final class IntHandle implements EmptyMarker {
    public final int code;

    public IntHandle(int code) {
        this.code = code;
    }

}
