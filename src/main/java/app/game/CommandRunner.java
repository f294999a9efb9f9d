/*
 * Picks one of three actions from shared game state. With no world loaded, it shows a localized
 * message. While the panel is updating, it restarts the input handler, after a confirmation when a
 * console exists. Otherwise it detaches the panel from its parent and closes it.
 */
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
        if (Game2.cartridges.world == null) {
            Console dialog = Console.instance;
            String[] args = new String[1];
            // slotNames needs at least three entries, and index 2 fills the single message
            // argument.
            args[0] = panel.slotNames[2];
            if (dialog != null) {
                dialog.show(Localization.format(1178, args), null);
            }
        } else if (panel.updating) {
            AppInputHandler controller = Game2.inputHandler;
            Console dialog = Console.instance;
            if (dialog == null) {
                controller.restart();
            } else {
                dialog.show(Localization.get(1179), controller::restart);
            }
        } else {
            panel.parent.remove(panel);
            panel.close();
        }
    }
}
