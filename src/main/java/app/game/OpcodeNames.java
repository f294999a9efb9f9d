/*
 * Maps connection opcodes 1 to 5 to readable names for logging or display.
 */
package app.game;

public abstract class OpcodeNames {
    public static String opcodeName(int i) {
        if (i == 1) {
            return "HANDSHAKE";
        }
        if (i == 2) {
            return "FRAME";
        }
        if (i == 3) {
            return "CLOSE";
        }
        if (i == 4) {
            return "PING";
        }
        if (i == 5) {
            return "PONG";
        }
        // Unknown codes return the four-letter text "null", not a null reference.
        return "null";
    }
}
