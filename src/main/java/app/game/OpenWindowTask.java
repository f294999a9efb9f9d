/*
 * When run, opens the HUD window for the button's monster and owner, read at run time.
 */
package app.game;

public final class OpenWindowTask implements Runnable
	{
	public final MonsterDexButton button;

	public OpenWindowTask(MonsterDexButton button)
		{
		this.button = button;
		}

	@Override public final void run()
		{
		HudManager.instance.openWindow(this.button.monster, this.button.owner);
		}
	}
