package app.game;

import lombok.SneakyThrows;

// Provides utility methods for common reflection operations
public final class ReflectUtil
{

    // Returns whether a source class can be assigned to the target class
    public static boolean isAssignable(Class target, Class source)
    {
        // True when source is target itself or a subclass or implementation of it; target comes
        // first.
        return target.isAssignableFrom(source);
    }

   // Retrieves the no-arg constructor of the Class specified
    @SneakyThrows
    public static java.lang.reflect.Constructor getNoArgConstructor(Class c)
    {
        // getConstructor finds only public constructors; both failures become ConfigException3
        // naming the class.
        try
        {
            // With null as the parameter types, the no-argument constructor is looked up
            return c.getConstructor((Class[]) null);
        }
        catch (SecurityException e)
        {
            // Wrap the SecurityException in a ConfigException3
            throw new ConfigException3(TextBuilders.newBuilder("Security violation occurred while getting constructor for class: '").append(c.getName()).append("'.").toString(), e);
        }
        catch (NoSuchMethodException e)
        {
            // Wrap the NoSuchMethodException in a ConfigException3.
            // This handles the case where the class does not have a public no-arg constructor.
            throw new ConfigException3(TextBuilders.newBuilder("Constructor not found for class: ").append(c.getName()).toString(), e);
        }
    }

}
