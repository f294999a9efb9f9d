/*
 * Posts string 5033 as a notice on the board.
 */
package app.game;

public final class ShowHelpCommand extends Action {
    @Override
    public final void perform(final Board board) {
        String message = Strings2.lookup(5033);
        board.postNotice(message);
    }
}
