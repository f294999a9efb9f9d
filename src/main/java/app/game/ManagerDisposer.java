/*
 * Handle for one manager. pause does nothing, and dispose removes the manager from the shared
 * ManagerRegistry map and logs how many remain.
 */
package app.game;

public final class ManagerDisposer implements ManagerHandle
{
	public final Tag2 manager;
	
	public ManagerDisposer(Tag2 manager)
	{
		this.manager = manager;
	}
	
	@Override
	public final void pause()
	{
	}
	
	@Override
	public final void dispose()
	{
		ObjectHashMap managers = ManagerRegistry.instance;
		managers.remove(manager);
		// size is read after the removal, so going from 3 managers logs 2.
		GameContext2.loader.log("Controllers", TextBuilders.newBuilder("removed manager for application, "
				).append(managers.size).append(" managers active").toString());
	}
}
