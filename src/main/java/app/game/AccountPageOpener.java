/*
 * Builds the account page address ending in the current language code and opens it.
 */
package app.game;

public final class AccountPageOpener implements Runnable {
    @Override
    public final void run() {
        GameContext2.timer.openUrl(TextBuilders.newBuilder("https://portal.example/account/?local=").append(KeyBindings.languageCode).toString());
    }
}
