package app.game;

/**
 * Converts mode constants to their single-letter string representation.
 */
public abstract class ModeCodes {

    /**
     * Converts an integer mode selector to its corresponding character string.
     * Mode 1 = "S", Mode 2 = "C"; any other mode throws.
     */
    public static String modeToString(int mode) {
        if (mode == 1) {
            return "S";
        }
        if (mode == 2) {
            return "C";
        }
        // throw null raises a NullPointerException, so callers may pass only 1 or 2.
        throw null;
    }
}
