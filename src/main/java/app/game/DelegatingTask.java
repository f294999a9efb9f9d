/*
 * Timed task whose run only forwards to settleWin on the SlotScreen it was built with.
 */
package app.game;

public final class DelegatingTask extends TimedTask {
	
	public final SlotScreen task;
	
	public DelegatingTask(SlotScreen task) {
		super();
		this.task = task;
	}
	
	@Override
	public void run() {
		task.settleWin();
	}
}
