package app.game;

/** The type of the last input event a view saw before handling it (PaletteEditorView). */
public final class InputTracker {
    public static int lastType;

    private InputTracker() {
    }

    public static void record(int type) {
        lastType = type;
    }
}
