package app.game;

public final class ShowDialogTask implements Runnable {
    public ShowDialogTask() {
    }

    @Override
    public final void run() {
        // Shows the console with text 10 from the unit registry.
        Console.instance.show(false, Game2.unitRegistry.getText(10), -1, -1);
    }
}
