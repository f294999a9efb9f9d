package app.game;

/**
 * Named state with a cache created for 200 entries and a label that starts
 * as {@code "default"}.
 */
public final class ConfigState
{
    public ObjectList cache;
    public int flags;
    public final String key;
    public String label;
    public boolean ready;
    /**
     * Ready and dirty keep the default false; key cannot change after construction.
     */
    public boolean dirty;

    public ConfigState(String key)
    {
        this.key = key;
        this.cache = new ObjectList(200);
        this.flags = 0;
        new TextBuilder("");
        this.label = "default";
    }
}
