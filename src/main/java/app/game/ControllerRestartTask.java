/*
 * Runnable that acts only while the toggle is not enabled. It turns controller input off, resets
 * the bindings, logs a deadlock error with a fresh exception for its stack trace, and clears the
 * loader's running flag.
 */
package app.game;

public final class ControllerRestartTask implements Runnable {

    public final Toggle controllers;

    public ControllerRestartTask(Toggle parentPane) {
        this.controllers = parentPane;
    }

    @Override
    public final void run()
    {
        if (!controllers.enabled) {
            KeyBindings.controllerInput = false;
            KeyBindings.reset();
            LoggerFactory.forClass(Platform.class).error(
                "Deadlock setting up controllers. Attempting to restart with controllers disabled.",
                new RuntimeException());
            GameContext2.loader.running = false;
        }
    }
}
