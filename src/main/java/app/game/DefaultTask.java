package app.game;

/**
 * Task whose run has no effect on any state.
 */
public final class DefaultTask extends Task {
    @Override
    public final void run() {
        // Only reads the shared state; the value is not used.
        TaskState state = TaskState.DEFAULT;
    }
}
