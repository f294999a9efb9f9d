/*
 * When run, asks the current session to open its donate page, then refreshes the given window.
 */
package app.game;

public final class RefreshTask10 implements Runnable {
	public final UnitWindow target;

	public RefreshTask10(final UnitWindow target){
		this.target = target;
	}
	@Override
	public final void run(){
		final Widget target = this.target;
		Game2.session.openDonatePage();
		target.refresh();
	}
}
