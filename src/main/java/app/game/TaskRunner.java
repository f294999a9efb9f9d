/*
 * Wraps Game2.openSupportPage as a Runnable so the call can run wherever one is accepted.
 */
package app.game;

public final class TaskRunner implements Runnable {
    @Override // java.lang.Runnable
    public void run() {
        Game2.openSupportPage();
    }
}
