package app.game;

public final class AppContext {
	/**
	 * One shared instance, created at class load; every caller reaches the same registry.
	 */
	public static final AppContext INSTANCE = new AppContext();
	
	public final Registry registry = new Registry();
}
