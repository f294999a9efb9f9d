/*
 * Deferred write of one byte into the target's stats buffer stage: it stays active while the owner
 * board animates, and on dispose it stores the value and marks the board dirty.
 */
package app.game;

public final class ByteAssignAction extends ExpiringResource {

	public Board owner;
	public Context4 target;
	public byte value;

	public ByteAssignAction(Board owner, Context4 target, byte value) {
		this.owner = owner;
		this.target = target;
		this.value = value;
	}

	@Override
	public final void dispose() {
		target.statsBuffer.stage = value;
		owner.setDirty(true);
	}

	@Override
	public final boolean isActive() {
		return owner.isAnimating();
	}

	@Override
	public final int getPriority() {
		return 7;
	}
}
