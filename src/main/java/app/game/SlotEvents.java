package app.game;

/** Listeners that every item slot runs when it refreshes its text and tooltip. */
public final class SlotEvents {
    public static Runnable[] REFRESH;

    private SlotEvents() {
    }
}
