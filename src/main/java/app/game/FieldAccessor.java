/*
 * Wraps one reflected Field to answer questions about its declared type and to read its value from
 * an object. getTypeArgument turns a generic type argument of the field into a concrete Class
 * where one can be found. readValue rethrows reflection failures as ConfigException3 with a
 * message naming the declaring class or the field.
 */
package app.game;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lombok.SneakyThrows;

public final class FieldAccessor {
    public final Field field;

    public FieldAccessor(final Field field) {
        super();
        this.field = field;
    }

    public final Class getFieldType() {
        return this.field.getType();
    }

    /**
     * Yields null when the field type is not parameterized, when i is past the last argument, or
     * when the argument is a type variable or wildcard; for a field Map<String, List<Integer>>, i
     * = 1 gives List.class and i = 2 gives null.
     */
    public final Class getTypeArgument(final int i) {
        Class class1 = null;
        final Type type = this.field.getGenericType();
        if (type instanceof ParameterizedType) {
            final Type[] atype = ((ParameterizedType) type).getActualTypeArguments();
            // With two arguments, length - 1 is 1, so only indices up to 1 pass.
            if (atype.length - 1 >= i) {
                final Type type1 = atype[i];
                if (type1 instanceof Class) {
                    class1 = (Class) type1;
                } else if (type1 instanceof ParameterizedType) {
                    return (Class) ((ParameterizedType) type1).getRawType();
                } else if (type1 instanceof GenericArrayType) {
                    final Type type2 = ((GenericArrayType) type1).getGenericComponentType();
                    if (type2 instanceof Class) {
                        // A zero-length array is created only to obtain its class, so T = String[]
                        // yields String[].class.
                        return Array.newInstance((Class) type2, 0).getClass();
                    }
                }
            }
        }
        return class1;
    }

    public final boolean hasAnnotation(final Class annotationClass) {
        return this.field.isAnnotationPresent(annotationClass);
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions leave this method without a throws clause.
     */
    @SneakyThrows
    public final Object readValue(final Object obj) {
        try {
            return this.field.get(obj);
        } catch (final IllegalArgumentException illegalargumentexception) {
            throw new ConfigException3(TextBuilders.newBuilder("Object is not an instance of ").append(this.field.getDeclaringClass()).toString(), illegalargumentexception);
        } catch (final IllegalAccessException illegalaccessexception) {
            throw new ConfigException3(TextBuilders.newBuilder("Illegal access to field: ").append(this.field.getName()).toString(), illegalaccessexception);
        }
    }

}
