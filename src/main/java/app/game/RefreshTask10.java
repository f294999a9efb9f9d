package app.game;

public final class RefreshTask10 implements Runnable {
	public final ScreenPanel target;

	public RefreshTask10(final ScreenPanel target){
		this.target = target;
	}
	@Override
	public final void run(){
		final Widget target = this.target;
		Game2.session.openDonatePage();
		target.refresh();
	}
}
