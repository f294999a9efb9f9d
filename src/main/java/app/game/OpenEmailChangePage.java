/*
 * Opens the account email-change page with the language code, then clears the loader's running
 * flag.
 */
package app.game;

public final class OpenEmailChangePage implements Runnable {
    @Override
    public final void run() {
        GameContext2.timer.openUrl("https://accounts.example/account_change_email/" + "?local=" + KeyBindings.languageCode);
        GameContext2.loader.running = false;
    }
}
