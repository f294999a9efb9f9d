package app.game;

/**
 * Holds a sprite reference together with a dirty flag.
 */

public final class SpriteView {

	/**
	 * Fixed at construction; only the dirty flag changes afterwards.
	 */
	public final AnimatedSprite3 target;
	public boolean dirty = false;

	/**
	 * @param _target sprite to hold
	 */

	public SpriteView(AnimatedSprite3 _target) {
		target = _target;
	}
}
