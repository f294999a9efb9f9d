package app.game;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The markers handed out by MarkerLookup, one per name; shared by every thread that logs.
 */
public final class MarkerRegistry {
    public final ConcurrentHashMap<String, Persistable> markers = new ConcurrentHashMap<>();
}
