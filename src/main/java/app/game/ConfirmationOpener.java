package app.game;

public final class ConfirmationOpener implements Runnable
{
    public final ConfirmListener callback;

    public ConfirmationOpener(ConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each run opens a new dialog with a fixed title and passes it the stored listener.
        Console.instance.showDialog(new ConfirmDialog("Test confirmation", new ConfirmAction(), this.callback));
    }
}
