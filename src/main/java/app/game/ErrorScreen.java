package app.game;

/**
 * The failure message a failed task shows (MemoryErrorHandler.errorMessage), in the dialog
 * service's error box; FailureExitTask runs once it has been shown and ends the process when
 * exitOnFailure is set (MemoryErrorHandler.exitRequested).
 */
public final class ErrorScreen {
    public final String message;
    public boolean exitOnFailure;

    public ErrorScreen(String message, boolean exitOnFailure) {
        this.message = message;
        this.exitOnFailure = exitOnFailure;
    }

    public void show() {
        Game2.dialogService.showError(message, new FailureExitTask(this));
    }
}
