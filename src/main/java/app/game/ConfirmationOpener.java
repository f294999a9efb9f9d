/*
 * Opens a test confirmation dialog whose confirm action does nothing and which is given the stored
 * widget.
 */
package app.game;

public final class ConfirmationOpener implements Runnable
{
    public final Widget callback;

    public ConfirmationOpener(Widget callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Console.instance.showDialog(new ConfirmDialog("Test confirmation", () -> { }, this.callback));
    }
}
