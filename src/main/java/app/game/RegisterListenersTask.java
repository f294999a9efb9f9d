/*
 * Runnable that registers listeners on the session held by Game2.session.
 */
package app.game;

public final class RegisterListenersTask implements Runnable {
	@Override public void run() {
		Game2.session.registerListeners();
	}
}
