package app.game;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * The reader that ConfigIO's writer pairs with: sets the @PropertyMapping fields of a class (its
 * interfaces and superclasses too) from properties. The first of the property sets that holds a
 * key wins; a key found in none takes the annotation's defaultValue, unless that is the
 * DO_NOT_OVERWRITE_INITIALIZATION_VALUE sentinel. A field whose annotation names a
 * propertyTransformer gets the transformer's value instead of a parsed one.
 */
public abstract class PropertyInjector {
   public static final String KEEP = "DO_NOT_OVERWRITE_INITIALIZATION_VALUE";

   /**
    * A null instance selects static fields only, an instance its instance fields, as in
    * ConfigIO.collectAnnotatedFields.
    */
   public static void inject(Class clazz, Object instance, Properties[] sources) throws Exception {
      for (Field field : clazz.getDeclaredFields()) {
         PropertyMapping mapping = field.getAnnotation(PropertyMapping.class);
         if (mapping == null || Modifier.isStatic(field.getModifiers()) != (instance == null)) {
            continue;
         }
         String value = null;
         for (Properties source : sources) {
            if ((value = source.getProperty(mapping.key())) != null) {
               break;
            }
         }
         if (value == null && KEEP.equals(value = mapping.defaultValue())) {
            continue;
         }
         field.setAccessible(true);
         if (mapping.propertyTransformer() != FieldLookup.class) {
            FieldLookup lookup = (FieldLookup) mapping.propertyTransformer().getDeclaredConstructor().newInstance();
            field.set(instance, lookup.findFieldValue(value, field));
         } else {
            field.set(instance, parse(field.getType(), value.trim()));
         }
      }
      if (instance == null) {
         for (Class type : clazz.getInterfaces()) {
            inject(type, null, sources);
         }
      }
      Class superClass = clazz.getSuperclass();
      if (superClass != null && superClass != Object.class) {
         inject(superClass, instance, sources);
      }
   }

   public static Object parse(Class type, String value) {
      if (type == String.class) return value;
      if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(value);
      if (type == int.class || type == Integer.class) return Integer.parseInt(value);
      if (type == short.class || type == Short.class) return Short.parseShort(value);
      if (type == byte.class || type == Byte.class) return Byte.parseByte(value);
      if (type == long.class || type == Long.class) return Long.parseLong(value);
      if (type == float.class || type == Float.class) return Float.parseFloat(value);
      if (type == double.class || type == Double.class) return Double.parseDouble(value);
      if (type.isEnum()) return Enum.valueOf(type, value);
      throw new IllegalArgumentException("Can't read a " + type.getName() + " from '" + value + "'");
   }
}
