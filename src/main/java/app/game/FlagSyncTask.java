/*
 * Copies the target's value, flipped when inverted, into flag 256 and runs the state listeners,
 * but only when it differs from isSuspended.
 */
package app.game;

public final class FlagSyncTask implements Runnable {

	public final LinkedToggle owner;

	public FlagSyncTask(LinkedToggle linkedToggle) {
		owner = linkedToggle;
	}

	@Override
	public void run() {
		LinkedToggle lt = owner;
		boolean state = lt.target.getValue() ^ lt.inverted;
		if (state != lt.isSuspended()) {
			lt.setFlag(256, state);
			ListenerArrays.runAll(lt.stateListeners);
		}
	}
}
