package app.game;

import java.util.HashMap;

/**
 * Maps short names to Java class names.
 */
public abstract class ClassNameMap {
    /**
     * Puts the names of two classes into the given map under their short names.
     *
     * @param type  the class
     * @param names the map to fill
     * @param name the string short name
     * @param other   the class
     * @param otherIdentifier the string short name
     */
    public static void putClassNames(Class type,
                                     HashMap names,
                                     String name ,
                                     Class other,
                                     String otherIdentifier) {

        // A key already in the map is overwritten. If both short names are equal, the second class
        // wins.
        names.put(name, type.getName());
        names.put(otherIdentifier, other.getName());
    }

    
}
