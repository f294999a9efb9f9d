package app.game;

/**
 * Interface for listeners of enum value changes.
 */
public interface EnumListener {

    /**
     * Listeners receive the new value as a raw Enum.
     */
    void onChanged(Enum value);
}
