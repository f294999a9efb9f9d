/*
 * Opens the account password-recovery page in the platform's URI handler, appending the current
 * language code as a query value.
 */
package app.game;

public final class OpenForgotPasswordTask implements Runnable {
    @Override
    public final void run() {
        GameContext2.timer.openUri(TextBuilders.newBuilder("https://game.example/account_forgot_password/?local=").append(KeyBindings.languageCode).toString());
    }
}
