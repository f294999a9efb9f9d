package app.game;

/**
 * Asks how many of a stack to use: the message over one button per amount from 1 to the stack
 * size, and a cancel button. A pick reports the amount through the callback's onIndex, cancel
 * runs the callback itself; either way the dialog leaves the desktop and the focus goes back to
 * the widget that opened it (if one was given).
 */
public final class ConfirmDialog3 extends Actor2 {
    /** The desktop that keeps the dialog registered while it is open. */
    public final Console host;
    public final Listener2 callback;

    public ConfirmDialog3(String message, int max, Listener2 callback, Widget returnFocus) {
        this.host = Console.instance;
        this.callback = callback;
        this.setTitle(message);
        Panel amounts = new Panel();
        Group2 horizontal = amounts.createParallelGroup();
        Group2 vertical = amounts.createSequentialGroup();
        for (int i = 1; i <= max; i++) {
            Button pick = new Button(Integer.toString(i));
            pick.addCallback(new IndexedCallback(this, i));
            pick.addCallback(new CompletionRunner(this, returnFocus));
            horizontal.addWidget(pick);
            vertical.addWidget(pick);
        }
        amounts.setHorizontalGroup(horizontal);
        amounts.setVerticalGroup(vertical);
        Button cancel = new Button(Strings2.get(53));
        cancel.addCallback(callback);
        cancel.addCallback(new CompletionRunner(this, returnFocus));
        this.button = cancel;
        Panel content = new Panel();
        ScrollPane scroll = new ScrollPane(amounts);
        // The amounts scroll up and down in the pane's own width (as the other lists' panes do).
        scroll.setScrollMode(2);
        content.setHorizontalGroup(content.createParallelGroup(scroll, cancel));
        content.setVerticalGroup(content.createSequentialGroup(scroll, cancel));
        this.setContent(content);
        this.host.register(this);
    }

    /** Takes the dialog off the desktop. */
    public void finish() {
        this.host.closeWindow(this);
    }
}
