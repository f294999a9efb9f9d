package app.game;

/**
 * The failure message a failed task shows; FailureExitTask runs once it has been shown and ends
 * the process when exitOnFailure is set.
 */
public final class ErrorScreen {
    public boolean exitOnFailure;
}
