package app.game;

/**
 * The success message a finished task shows; ExitAfterMessage runs once it has been shown and
 * ends the process when exitOnClose is set.
 */
public final class SuccessDialog {
    public boolean exitOnClose;
}
