package app.game;

public final class OpenEmailChangePage implements Runnable {
    @Override
    public final void run() {
        // Opens the page with the current locale code, then clears the loader's pending flag.
        GameContext2.platform.openUrl("https://accounts.example/account_change_email/" + "?local=" + KeyBindings.localeCode);
        GameContext2.loader.pending = false;
    }
}
