/*
 * Three shape kinds with int codes 0, 1 and 4.
 */
package app.game;

public enum ShapeType {

    Point(0),
    Line(1),
    Filled(4);

    public final int code;

    private ShapeType(int code) {
        this.code = code;
    }
}
