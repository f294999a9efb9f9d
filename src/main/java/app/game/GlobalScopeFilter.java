package app.game;

public abstract class GlobalScopeFilter implements ScopedVariables {
	@Override
	public final boolean isGlobal(Context context, int index) {
		return true;
	}
}
