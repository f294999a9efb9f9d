package app.game;

import com.badlogic.gdx.graphics.Color;

public final class Fader {
	/** The screen tint that scripted scenes tween (DemoScreen fades it to grey, then to black). */
	public static final Color screen = new Color(1.0F, 1.0F, 1.0F, 1.0F);

	/** Time the current fade started. */
	public long startTime;

	/** Length of the current fade. */
	public int duration;

	/** Level the fade starts from. */
	public int startLevel;

	/** Level the fade moves toward (0-255). */
	public int targetLevel;

	/** Current fade level. */
	public int currentLevel;

	public final VertexSprite fadeTarget;

	/**
	 * Starts fully transparent with level and target both 0, so update does nothing until fadeTo.
	 */
	public Fader(VertexSprite target) {
		this.startTime = FrameClock.getFrameTime();
		this.duration = 500;
		this.fadeTarget = target;
		this.fadeTarget.setAlpha(0);
		this.targetLevel = 0;
	}

	public final void update() {
		int target;
		if ((target = this.targetLevel) != this.currentLevel) {
			// Progress is clamped at 1, so a late frame ends exactly on the end of the ramp.
			float progress = Math.min(1.0F, (float)(FrameClock.frameTime - this.startTime) / (long)this.duration);
			int level = this.startLevel;
			XorShiftRandom random = MathUtil3.random;
			this.currentLevel = (level = (int)MathUtil.scaleAndOffset((float)target, (float)level, progress, (float)level));
			// Levels 0-255 map onto alpha, so 128 gives about 0.5.
			this.fadeTarget.setAlpha((float)level / 255.0F);
		}
	}

	public final void fadeTo(int from, int to, int duration) {
		// Only the target is clamped to 0-255. from is used as given.
		if (to > 255) {
			to = 255;
		} else if (to < 0) {
			to = 0;
		}

		this.duration = duration;
		this.startTime = FrameClock.frameTime;
		this.targetLevel = to;
		// -1 continues from the current level instead of jumping.
		if (from == -1) {
			this.startLevel = this.currentLevel;
		} else {
			this.currentLevel = this.startLevel = from;
			this.fadeTarget.setAlpha((float)from / 255.0F);
		}
	}

	public final int getCurrentLevel() {
		return this.currentLevel;
	}
}
