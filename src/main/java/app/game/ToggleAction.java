package app.game;

/**
 * Runnable wrapper that toggles a {@link Toggleable} on each
 * invocation and mirrors the new state via {@link GameConsole#setEnabled(boolean)}
 * on the {@link GameConsole#INSTANCE} singleton.
 */
public final class ToggleAction implements Runnable {

    /** The toggleable component. */
    public final Toggleable target;

    public ToggleAction(Toggleable target) {
        this.target = target;
    }

    /**
     * Inverts the current {@link Toggleable#enabled} on the stored
     * {@link #target}, then mirrors the new state on the {@link GameConsole}
     * singleton.
     */
    @Override
    public final void run() {
        Toggleable toggleable = this.target;
        boolean enabled;
        // The new value is written before it is mirrored, so the console always receives the state
        // the target now holds.
        toggleable.enabled = enabled = !toggleable.enabled;
        Console.instance.setEnabled(enabled);
    }
}
