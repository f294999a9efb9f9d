package app.game;

/** Whether MapScreen hid players beyond the visible-player limit on the last frame. */
public final class PlayerCulling {
    public static boolean active;

    private PlayerCulling() {
    }
}
