/*
 * When run, toggles trade on the shared HudManager and then refreshes the held panel.
 */
package app.game;

public final class ViewRefreshTask3 implements Runnable 
{
	public final HudPanel view;
	
	public ViewRefreshTask3(final HudPanel view)
	{
		this.view = view;
	}
	
	public final void run()
	{
		HudManager.instance.toggleTrade();
		view.refresh();
	}
}
