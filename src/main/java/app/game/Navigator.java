/*
 * Static helpers for listener arrays kept copy-on-write, where a null array stands for an empty
 * list. appendElement and removeElement only read the array passed in and return a new one, or the
 * same one when nothing changes. runAll and dispatchEvent do nothing on null and otherwise call
 * each entry in array order.
 */
package app.game;

import java.lang.reflect.Array;

public abstract class Navigator
{
    public static Object[] appendElement(final Object[] array, final Object element, final Class<?> componentType) {
        // Null elements are rejected, so no array ever holds a null listener.
        if (element == null) {
            throw new NullPointerException("callback");
        }
        int length;
        if (array == null) {
            length = 0;
        }
        else {
            length = array.length;
        }
        // The component type is passed in because the array may be null; appending to null gives a
        // one-element array.
        final Object[] result = (Object[])Array.newInstance(componentType, length + 1);
        if (length > 0) {
            System.arraycopy(array, 0, result, 0, length);
        }
        result[length] = element;
        return result;
    }

    public static Object[] removeElement(final Object[] array, final Object element) {
        if (element == null) {
            throw new NullPointerException("callback");
        }
        // Finds the first entry identical by == (not equals). position and k advance together, so
        // index ends as the match position or -1.
        int missing = -1;
        int position = 0;
        int index;
        while (true) {
            index = missing;
            if (array == null) {
                break;
            }
            final int length = array.length;
            int k = 0;
            while (true) {
                index = missing;
                if (k >= length) {
                    break;
                }
                if (array[k] == element) {
                    index = position;
                    break;
                }
                ++position;
                ++k;
            }
            break;
        }
        if (index >= 0) {
            assert index >= 0 && index < array.length;
            // Removing the only entry returns null, which matches the null-means-empty convention.
            if (array.length == 1) {
                return null;
            }
            final Object[] source = array;
            final int newLength = source.length - 1;
            final Object[] result = (Object[])Array.newInstance(source.getClass().getComponentType(), newLength);
            // Copies the entries around the gap. Removing b from [a, b, c] copies a, then c into
            // index 1 of a length-2 array.
            System.arraycopy(source, 0, result, 0, index);
            System.arraycopy(source, index + 1, result, index, newLength - index);
            return result;
        }
        // The same array comes back when the element is absent or the array is null.
        return array;
    }

    public static void runAll(final Runnable[] runnables) {
        if (runnables != null) {
            for (int length = runnables.length, i = 0; i < length; ++i) {
                // A listener that throws stops the ones after it from running.
                runnables[i].run();
            }
        }
    }

    public static void dispatchEvent(final EnumListener[] listeners, final Enum<?> value) {
        if (listeners != null) {
            for (int length = listeners.length, i = 0; i < length; ++i) {
                listeners[i].onChanged(value);
            }
        }
    }
}
