package app.game;

public final class FlushTask3 implements Runnable {

	public final ScriptMessage target;

	public FlushTask3(ScriptMessage xc) {
		target = xc;
	}

	/**
	 * Runs execute on whichever thread runs this task.
	 */
	@Override
	public final void run() {
		target.execute();
	}
}
