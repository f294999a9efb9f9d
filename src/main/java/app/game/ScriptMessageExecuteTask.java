/*
 * Wraps a script message so that its execute call can be passed anywhere a Runnable is expected.
 */
package app.game;

public final class ScriptMessageExecuteTask implements Runnable {

	public final ScriptMessage target;

	public ScriptMessageExecuteTask(ScriptMessage xc) {
		target = xc;
	}

	@Override
	public final void run() {
		target.execute();
	}
}
