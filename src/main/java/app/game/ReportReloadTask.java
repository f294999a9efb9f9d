/*
 * Reloads its report panel with the flags false and true each time the task runs.
 */
package app.game;

public final class ReportReloadTask implements Runnable
{
	public final Report panel;
	
	public ReportReloadTask(final Report panel)
	{
		this.panel = panel;
	}
	
	public final void run() 
	{
		panel.reload(false, true);
	}
}
