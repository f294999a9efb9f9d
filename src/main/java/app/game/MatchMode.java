package app.game;

/** How a file filter compares a file's name with its patterns: SUFFIX compares the name's end, case and all. */
public enum MatchMode {
    SUFFIX(true);

    public final boolean caseSensitive;

    MatchMode(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }
}
