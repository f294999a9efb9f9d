/*
 * Defers a new XP bar fill target until the target panel's bar is no longer visibly filling.
 * dispose then snaps the bar to its old limit and starts a fill toward the stored value.
 */
package app.game;

public final class ValueTweenAction extends ExpiringResource {

	public UnitInfoPanel target;
	public float value;

	public ValueTweenAction(float value, UnitInfoPanel target) {
		super();

		this.value = value;
		this.target = target;
	}

	@Override
	public boolean isActive() {
		// Active when the bar is missing, hidden, or already at its limit.
		return !(this.target.xpBar != null && !MathUtil3.isEqual(this.target.xpBar.progress, this.target.xpBar.fillLimit)
				&& this.target.xpBar.isShown());
	}

	@Override
	public void dispose() {
		ProgressTimer bar = this.target.xpBar;

		if(bar != null) {
			bar.progress = bar.fillLimit;
			bar.fillLimit = this.value;
			bar.lastTickMillis = System.currentTimeMillis();
		}
	}

	@Override
	public int getPriority() {
		return 5;
	}
}
