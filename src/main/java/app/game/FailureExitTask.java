/*
 * Logs that the failure message has been shown, and exits the JVM with status -1 if the owning
 * screen's exitOnFailure is set.
 */
package app.game;

public final class FailureExitTask implements Runnable {

    public final ErrorScreen owner;

    public FailureExitTask(ErrorScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Console.logger.info("Finished showing failure message");
        if (this.owner.exitOnFailure) {
            System.exit(-1);
        }
    }
}
