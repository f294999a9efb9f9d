package app.game;

// Reports a missing load target, asks for confirmation, or removes and closes the panel
public final class CommandRunner implements Runnable {
    public final RomPanel command;

    public CommandRunner(RomPanel command) {
        this.command = command;
    }

    @Override
    public final void run() {
        RomPanel panel = command;
        // With no current load target, only the error shows and the panel stays open.
        if (GameSession2.loader.current == null) {
            MessageDialog dialog = MessageDialog.current;
            String[] args = new String[1];
            // The third label fills the message; labels needs at least three entries.
            args[0] = panel.labels[2];
            dialog.show(Localization.format(1178, args), null);
        } else if (panel.confirmRequired) {
            SessionController controller = GameSession2.controller;
            MessageDialog dialog = MessageDialog.current;
            // With no current dialog there is nobody to ask, so proceed runs at once.
            if (dialog == null) {
                controller.proceed();
            } else {
                dialog.show(Localization.get(1179), new ProceedTask(controller));
            }
        } else {
            panel.owner.remove(panel);
            panel.close();
        }
    }
}
