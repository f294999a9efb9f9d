/*
 * Writes the values of fields annotated with PropertyMapping to a properties file. saveConfig
 * passes a class and no instance, so collectAnnotatedFields gathers the static annotated fields of
 * that class, its interfaces and its superclasses. Each value's toString is stored under the
 * annotation's key. The properties are formatted into a string first and then written to the file
 * in one write. Any failure, including failure to open the file, is logged and reported as false.
 */
package app.game;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

public abstract class ConfigIO {
    public static final Logger2 LOG = LoggerFactory.getLogger(ConfigIO.class);

    public static boolean saveConfig(String path, Class clazz) {
        try (FileOutputStream out = new FileOutputStream(path);
             OutputStreamWriter writer = new OutputStreamWriter(out)) {
            Properties props = new Properties();
            collectAnnotatedFields(clazz, null, props);
            StringWriter sw = new StringWriter();
            try {
                props.store(sw, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            writer.write(sw.toString());
            writer.close();
            out.close();
            return true;
        } catch (Exception e) {
            LOG.error("Error saving config file '" + path + "'", e);
            return false;
        }
    }

    public static void collectAnnotatedFields(Class clazz, Object instance, Properties props) {
        for (Field field : clazz.getDeclaredFields()) {
            // static fields are read only without an instance, instance fields only with one
            if ((Modifier.isStatic(field.getModifiers()) && instance != null) || (!Modifier.isStatic(field.getModifiers()) && instance == null) || !field.isAnnotationPresent(PropertyMapping.class)) {
                continue;
            }
            boolean isAccessible = field.isAccessible();
            field.setAccessible(true);
            try {
                PropertyMapping config = field.getAnnotation(PropertyMapping.class);
                // A null field value makes toString throw. That exception is wrapped, logged and
                // rethrown, which aborts the whole save.
                String value = field.get(instance).toString();
                props.setProperty(config.key(), value);
            } catch (Exception e) {
                RuntimeException e2 = new RuntimeException("Can't read field " + field.getName() + " of class " + field.getDeclaringClass(), e);
                LOG.error("", e2);
                throw e2;
            }
            field.setAccessible(isAccessible);
        }

        // Interface fields are implicitly static, so interfaces are searched only when collecting
        // statics.
        if (instance == null) {
            for (Class cls : clazz.getInterfaces()) {
                collectAnnotatedFields(cls, instance, props);
            }
        }

        // Recursion climbs the superclass chain and stops before Object. If a subclass and a
        // superclass both map the same key, the superclass value wins because it is set later.
        Class superClass = clazz.getSuperclass();
        if (superClass != null && superClass != Object.class) {
            collectAnnotatedFields(superClass, instance, props);
        }
    }
}
