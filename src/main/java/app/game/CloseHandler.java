/*
 * Panel listener whose accept and cancel answers both advance the host DemoScreen one step through
 * DemoScreen.incrementStep.
 */
package app.game;

public final class CloseHandler implements PanelListener
{
	public final DemoScreen host;

	public CloseHandler(DemoScreen host)
	{
		this.host = host;
	}

	// Both answers advance the screen
	@Override
	public final void onAccept()
	{
		DemoScreen.incrementStep(host);
	}

	@Override
	public final void onCancel()
	{
		DemoScreen.incrementStep(host);
	}
}
