/*
 * Makes pooled objects by reflection: the constructor looks up the class's no-argument constructor
 * once and calls setAccessible, so a private one also works, and newObject calls it to make each
 * instance.
 */
package app.game;

import java.lang.reflect.Constructor;

/** Pool that makes its objects with the class's no-argument constructor. */
public final class ClassObjectPool extends ObjectPool2 {
    public final Constructor constructor;

    public ClassObjectPool(Class type, int initialCapacity, int max) {
        super(initialCapacity, max);
        try {
            this.constructor = type.getDeclaredConstructor();
            this.constructor.setAccessible(true);
        } catch (NoSuchMethodException ex) {
            // A class without a no-argument constructor fails here, at construction, not later
            // when the first object is made.
            throw new GameRuntimeException("Class cannot be created (missing no-arg constructor): " + type.getName());
        }
    }

    @Override
    public final Object newObject() {
        try {
            return this.constructor.newInstance();
        } catch (Exception ex) {
            // Any failure of the call, including an exception thrown by the constructor itself, is
            // wrapped with the class name and the cause.
            throw new GameRuntimeException("Unable to create new instance: " + this.constructor.getDeclaringClass().getName(), ex);
        }
    }
}
