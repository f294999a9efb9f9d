/*
 * Pairs a name with an on/off flag, and both fields stay mutable.
 */
package app.game;

public final class NamedFlag {
    public String name;
    public boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
