/*
 * Holds one shared context with a marker registry and assets; instance() and getSingleton() return
 * the same object.
 */
package app.game;

public final class AppContext {
	public static final AppContext INSTANCE = new AppContext();
	
	public final MarkerRegistry registry = new MarkerRegistry();
	public final Assets assets = Assets.getInstance();

	public static AppContext instance() {
		return INSTANCE;
	}

	public static AppContext getSingleton() {
		return INSTANCE;
	}
}
