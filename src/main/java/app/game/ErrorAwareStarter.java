/*
 * Runnable that reports a message when no world is loaded, offers an input-handler restart while
 * the panel is updating, and otherwise detaches and closes the panel.
 */
package app.game;

public final class ErrorAwareStarter implements Runnable {
    public final RomPanel task;

    public ErrorAwareStarter(RomPanel task) {
        this.task = task;
    }

    @Override
    public final void run() {
        RomPanel panel = this.task;
        panel.getClass();
        if (Game2.cartridges.world == null) {
            Console.instance.format(Strings2.format(1178, new String[] { panel.slotNames[2] }), null);
        } else if (panel.updating) {
            AppInputHandler session = Game2.inputHandler;
            session.getClass();
            Console con = Console.instance;
            // With no console the restart runs at once; with one, the restart is handed over as
            // the callback of the formatted prompt.
            if (con == null) {
                session.restart();
            } else {
                con.format(Strings2.get(1179), session::restart);
            }
        } else {
            panel.parent.removeComponent(panel);
            panel.close();
        }
    }
}
