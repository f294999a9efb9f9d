/*
 * Holds a process-wide MarkerRegistry chosen when the class loads, and hands out one marker per
 * name from it, creating each marker on its first request.
 */
package app.game;

/**
 * Looks up named markers in the bound marker registry.
 */
public abstract class MarkerLookup {

    public static MarkerRegistry factory;

    static {
        // A missing class falls back to an empty registry; any other exception is logged and
        // leaves factory null.
        try {
            factory = bindFactory();
        } catch (NoClassDefFoundError ncde) {
            factory = new MarkerRegistry();
        } catch (Exception e) {
            LoggerFactory.getLogger(MarkerLookup.class).error("Unexpected failure while binding MarkerFactory", e);
        }
    }

    public static MarkerRegistry bindFactory() {
        try {
            return AppContext.getSingleton().registry;
        } catch (NoSuchMethodError err) {
            // fall back to the static instance when getSingleton() is unavailable
            return AppContext.INSTANCE.registry;
        }
    }

    public static Persistable getMarker(String name) {
        MarkerRegistry factory = MarkerLookup.factory;
        Persistable marker = null;
        if (name != null) {
            marker = factory.markers.get(name);
            if (marker == null) {
                marker = new Marker2(name);
                // If another marker was stored under the name after the get, that marker is
                // returned and the new one discarded, so callers share one instance.
                Persistable old = factory.markers.putIfAbsent(name, marker);
                if (old != null) {
                    marker = old;
                }
            }
        } else {
            throw new IllegalArgumentException("Marker name cannot be null");
        }
        return marker;
    }
}
