package app.game;

import java.util.HashMap;

/** Display settings by key (ConfigValues); CanvasState names the size keys. */
public final class ConfigMap extends HashMap<String, Object> {
    // The key names are a choice: no caller writes them.
    public static final String FLAG_ONE = "flagOne";
    public static final String FLAG_TWO = "flagTwo";
    public static final String FRAME_KEY = "frame";
}
