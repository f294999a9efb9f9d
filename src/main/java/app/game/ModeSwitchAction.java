/*
 * Stays active while target reports ready and has priority 7. dispose picks next, second or third
 * from the target for mode 0, 1 or 2.
 */
package app.game;

// Points the cache's layer at a scene derived from the target, chosen by mode.
public class ModeSwitchAction extends ExpiringResource
{
	public Effect target;
	/**
	 * Left at 0 by the one-argument constructor, so that form uses target.next().
	 */
	public byte mode;

	public ModeSwitchAction(Effect target)
	{
		this.target = target;
	}

	public ModeSwitchAction(byte mode, Effect target)
	{
		this.target = target;
		this.mode = mode;
	}

	@Override
	public final boolean isActive()
	{
		return target.isReady();
	}

	@Override
	public final void dispose()
	{
		BattleScreen cache;
		Effect group;
		switch (mode)
		{
			case 0:
				cache = Game2.gameClient.battleScreen;
				group = target.next();
				break;
			case 1:
				cache = Game2.gameClient.battleScreen;
				group = target.second();
				break;
			case 2:
				cache = Game2.gameClient.battleScreen;
				group = target.third();
				break;
			// Any other mode, such as 5, leaves the battle screen's layer unchanged.
			default:
				return;
		}
		cache.layer = group;
	}

	@Override
	public final int getPriority()
	{
		return 7;
	}
}
