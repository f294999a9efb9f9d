/*
 * A process-wide singleton that exposes two raw HashMaps, entries and lookup, as public mutable
 * fields created by the field initializers.
 */
package app.game;

import java.util.HashMap;

public final class PoolRegistry {

    public static final Logger2 LOG = LoggerFactory.getLogger(PoolRegistry.class);

    public static final PoolRegistry INSTANCE = new PoolRegistry();

    public HashMap entries = new HashMap<>();
    public HashMap lookup = new HashMap<>();

    public PoolRegistry() {
        new HashMap<>();
    }

}
