package app.game;

/** Names of a game connection's states (CompressedSession.state) for the log. */
public final class StateNames {
    // Forced choice, the enum's names being nowhere in the tree: each state named by what the code does in it.
    private static final String[] NAMES = {"NONE", "HANDSHAKE", "AUTH", "CHARACTERS", "WORLD"};

    private StateNames() {
    }

    /** The state's name; a value outside the known states gives its number. */
    public static String nameOf(int state) {
        return state >= 0 && state < NAMES.length ? NAMES[state] : String.valueOf(state);
    }
}
