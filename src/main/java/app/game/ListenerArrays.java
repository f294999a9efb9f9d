package app.game;

import java.lang.reflect.Array;

/**
 * Listener lists kept as plain arrays (TWL's CallbackSupport): adding or removing returns a new
 * array, so a list being run is never changed under the loop. A null array is an empty list.
 */
public final class ListenerArrays {
    private ListenerArrays() {
    }

    public static void runAll(Runnable[] callbacks) {
        if (callbacks != null) {
            for (Runnable r : callbacks) {
                r.run();
            }
        }
    }

    public static void dispatchEvent(EnumListener[] listeners, Enum value) {
        if (listeners != null) {
            for (EnumListener l : listeners) {
                l.onChanged(value);
            }
        }
    }

    /** Returns a copy of the array with element added at the end. */
    public static <T> T[] appendElement(T[] array, T element, Class<T> type) {
        @SuppressWarnings("unchecked")
        T[] out = (T[]) Array.newInstance(type, array == null ? 1 : array.length + 1);
        if (array != null) {
            System.arraycopy(array, 0, out, 0, array.length);
        }
        out[out.length - 1] = element;
        return out;
    }

    /** Returns a copy without the first element equal to element; null when it becomes empty. */
    public static <T> T[] removeElement(T[] array, Object element) {
        if (array == null) {
            return null;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(element)) {
                if (array.length == 1) {
                    return null;
                }
                @SuppressWarnings("unchecked")
                T[] out = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length - 1);
                System.arraycopy(array, 0, out, 0, i);
                System.arraycopy(array, i + 1, out, i, array.length - i - 1);
                return out;
            }
        }
        return array;
    }
}
