package app.game;

/** Raw values by key (ServiceLookup). */
public interface PropertySource {
    Object get(String key);
}
