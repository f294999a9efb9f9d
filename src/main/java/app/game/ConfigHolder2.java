/*
 * Holds a ShortObjectMap of state and an enabled flag that starts true.
 */
package app.game;

public final class ConfigHolder2 {

    public ShortObjectMap state = new ShortObjectMap();

    public boolean enabled = true;
}
