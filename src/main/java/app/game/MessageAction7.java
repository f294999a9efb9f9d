/*
 * Action that posts the text with string id 5049 to the board.
 */
package app.game;

public final class MessageAction7 extends Action {
    @Override
    public final void perform(Board board) {
        board.postText(Strings2.byId(5049));
    }
}
