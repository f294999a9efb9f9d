/*
 * Maps cursor types 1 to 10 to cursor style names and returns the type codes from
 * RegionTable.values(10).
 */
package app.game;

public abstract class MouseCursorType {
    /**
     * Codes come from RegionTable.values(10); nameOf covers types 1 through 10.
     */
    public static int[] codes() {
        return RegionTable.values(10);
    }

    public static String nameOf(int type) {
        // Types 2 to 5 are the four edges, 6 to 9 the corners clockwise from top-left, and 10 all
        // directions.
        if (type == 1)  return "mouseCursor";
        if (type == 2)  return "mouseCursor.left";
        if (type == 3)  return "mouseCursor.top";
        if (type == 4)  return "mouseCursor.right";
        if (type == 5)  return "mouseCursor.bottom";
        if (type == 6)  return "mouseCursor.top-left";
        if (type == 7)  return "mouseCursor.top-right";
        if (type == 8)  return "mouseCursor.bottom-right";
        if (type == 9)  return "mouseCursor.bottom-left";
        if (type == 10) return "mouseCursor.all";
        // Any other type, for example 0 or 11, raises a NullPointerException through throw null.
        throw null;
    }
}
