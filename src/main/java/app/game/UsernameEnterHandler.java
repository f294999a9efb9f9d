/*
 * Moves focus to the screen's focus target when the key code is 66 and ignores all other keys.
 */
package app.game;

public final class UsernameEnterHandler implements IntHandler {
    public final Game screen;

    public UsernameEnterHandler(Game screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(int keyCode) {
        if (keyCode == 66) FocusManager.requestFocus(screen.focusTarget);
    }
}
