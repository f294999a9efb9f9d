/*
 * Maps reply codes 1 through 7 to fixed name strings.
 */
package app.game;

public abstract class ReplyCodeNames {
    public static String codeName( final int code ) {
        switch (code) {
            case 1:
                return "NULL";
            case 2:
                return "READY";
            case 3:
                return "ERROR";
            case 4:
                return "ACTIVITY_JOIN";
            case 5:
                return "ACTIVITY_SPECTATE";
            case 6:
                return "ACTIVITY_JOIN_REQUEST";
            case 7:
                return "UNKNOWN";
        }
        // Any other code, including 0 and negatives, throws a NullPointerException, because throw
        // null throws one.
        throw null;
    }
}
