/*
 * Joins two strings into a new StringBuilder.
 */
package app.game;

public abstract class StringUtil2 {

    public static StringBuilder concat(String oldValue, String newValue) {
        return new StringBuilder().append(oldValue).append(newValue);
    }
}
