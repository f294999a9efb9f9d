package app.game;

import java.io.Serializable;

/**
 * Holds a serializable payload object together with a float value.
 */
public final class ScaledPayload {
    /**
     * payload starts as null and scale starts as 0.
     */
    public Serializable payload = null;
    public float scale;
}
