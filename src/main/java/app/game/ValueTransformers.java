/*
 * Picks the transformer for a field's type. An explicit transformer class wins and is instantiated
 * reflectively. Otherwise fixed checks cover primitives with their boxes, String, enums, File,
 * socket addresses, InetAddress, Pattern and Class. Any other type throws.
 */
package app.game;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.regex.Pattern;

public abstract class ValueTransformers {

    
    public static FieldLookup findTransformer(Class type, Class transformerCls) {
        // the base type itself means no custom transformer
        if (transformerCls == FieldLookup.class) {
            transformerCls = null;
        }
        if (transformerCls != null) {
            try {
                // Needs an accessible no-argument constructor. Any failure is wrapped in
                // GameException.
                return (FieldLookup) transformerCls.newInstance();
            } catch (Exception e) {
                throw new GameException("Can't instantiate property transformer", e);
            }
        }
        // pre-defined
        if (type == Boolean.class || type == boolean.class) {
            return BooleanParser.INSTANCE;
        }
        else if (type == Byte.class || type == byte.class) {
            return ByteConverter.BYTE_CONVERTER;
        }
        else if (type == Character.class || type == char.class) {
            return CharFieldLookup.INSTANCE;
        }
        else if (type == Short.class || type == short.class) {
            return ShortParser.INSTANCE;
        }
        else if (type == Integer.class || type == int.class) {
            return IntegerDecoder.INSTANCE;
        }
        else if (type == Long.class || type == long.class) {
            return LongParser.INSTANCE;
        }
        else if (type == Float.class || type == float.class) {
            return FloatParser.INSTANCE;
        }
        else if (type == Double.class || type == double.class) {
            return DoubleParser.INSTANCE;
        }
        if (type == String.class) {
            return IdentityStringConverter.INSTANCE;
        }
        // One shared parser serves every enum type.
        if (type.isEnum()) {
            return ReflectEnumParser.INSTANCE;
        }
        if (type == File.class) {
            return FileConverter.INSTANCE;
        }
        // Unlike the equality checks around it, this goes through TypeChecker.isAssignable.
        if (TypeChecker.isAssignable(type, InetSocketAddress.class)) {
            return SocketAddressConverter.INSTANCE;
        }
        if (type == InetAddress.class) {
            return InetAddressConverter.INSTANCE;
        }
        if (type == Pattern.class) {
            return RegexCompiler.me;
        }
        if (type == Class.class) {
            return ClassLoaderResolver.INSTANCE;
        }
        // For example, java.net.URL ends here with "Transformer not found for class java.net.URL".
        throw new GameException(TextBuilders.newBuilder("Transformer not found for class ").append(type.getName()).toString());
    }
}
