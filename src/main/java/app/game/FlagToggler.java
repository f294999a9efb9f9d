/*
 * Each run flips the hidden flag of the owner screen's preview avatar, showing or hiding it.
 */
package app.game;

public final class FlagToggler implements Runnable {

	public final WardrobeScreen owner;

	public FlagToggler(WardrobeScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AvatarRenderer avatar = this.owner.preview;
		avatar.hidden = !avatar.hidden;
	}
}
