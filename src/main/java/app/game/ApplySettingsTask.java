package app.game;

/**
 * Sets up the unit's animation and moves it to its HUD position for the given state.
 */
public final class ApplySettingsTask extends Task {

	public final Context4 reference;

	public final boolean reloadAnimation;

	public final BattleState target;

	/**
	 * Constructor method.
	 */
	public ApplySettingsTask(Context4 reference, boolean reloadAnimation, BattleState target) {
		this.reference = reference;
		this.reloadAnimation = reloadAnimation;
		this.target = target;
	}

	@Override
	public final void run() {
		// The animation is set up first, so the draw position is written to the animation now in
		// use.
		reference.setupAnimation(reloadAnimation);
		reference.animation.drawX = reference.getHudX(target);
		reference.animation.drawY = reference.getHudY(target);
	}
}
