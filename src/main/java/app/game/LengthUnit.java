package app.game;

/** Length units by index: 1 px, 2 pt, 3 em, 4 ex, 5 %, 6 auto. */
public abstract class LengthUnit {
    /** True for the font-relative units em and ex. */
    public static boolean isRelativeUnit(final int unit) {
        switch (unit) {
            case 1:
            case 2:
            case 5:
            case 6:
                return false;
            case 3:
            case 4:
                return true;
        }
        // Any index outside 1 to 6 throws a NullPointerException.
        throw null;
    }

    /**
     * Suffix for a unit index, for example 3 gives "em" and 5 gives "%".
     */
    public static String unitSuffix(final int unit) {
        switch (unit) {
            case 1:
                return "px";
            case 2:
                return "pt";
            case 5:
                return "%";
            case 3:
                return "em";
            case 4:
                return "ex";
            case 6:
                return "auto";
        }
        // Same rule: indexes outside 1 to 6 throw.
        throw null;
    }
}
