package app.game;

/** Arrays of a component type known only at run time. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static Object newArray(Class componentType, int size) {
        return java.lang.reflect.Array.newInstance(componentType, size);
    }
}
