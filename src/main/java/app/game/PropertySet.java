package app.game;

import java.util.HashMap;

/** Named map properties; a missing name reads as null. */
public final class PropertySet {
    public final HashMap<String, Object> values = new HashMap<>();
}
