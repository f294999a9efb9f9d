package app.game;

public final class PanelRefreshTask2 implements Runnable
{
	public final Report panel;
	
	public PanelRefreshTask2(final Report panel)
	{
		this.panel = panel;
	}
	
	/**
	 * Runs a deferred reload of the captured panel with fixed flags.
	 */
	public final void run() 
	{
		panel.reload(false, true);
	}
}
