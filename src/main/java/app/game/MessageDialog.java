package app.game;

/**
 * A staff window's message to one player: SendMessageTask sends what the input field holds to the
 * target's id.
 */
public class MessageDialog extends Actor2 {
    public final Widget2 inputField = new Widget2();
    public Definition target;

    public MessageDialog(Definition target) {
        this.target = target;
        this.setContent(this.inputField);
    }
}
