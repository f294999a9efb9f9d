/*
 * Each run flips the hidden flag of the owner dialog's avatar view, so two runs restore it.
 */
package app.game;

public final class SoundToggleTask implements Runnable {

	public final ColorPickerDialog owner;

	public SoundToggleTask(ColorPickerDialog ei) {
		super();
		this.owner = ei;
	}

	@Override
	public final void run() {
		AvatarRenderer avatar = this.owner.avatarView;
		avatar.hidden = !avatar.hidden;
	}
}
