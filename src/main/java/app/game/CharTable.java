package app.game;

/**
 * The character tables ScriptTextLoader maps text codes through, by code. The tables' contents are
 * not in the tree: both are empty, so every code is unmapped and prints nothing.
 */
public final class CharTable {
    public static final char[] defaultTable = new char[0];
    public static final char[] chineseTable = new char[0];

    private CharTable() {
    }
}
