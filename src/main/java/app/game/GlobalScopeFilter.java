/*
 * Marks every context and index as global, whatever the arguments.
 */
package app.game;

public abstract class GlobalScopeFilter implements GlobalRule {
	@Override
	public final boolean isGlobal(Context context, int index) {
		return true;
	}
}
