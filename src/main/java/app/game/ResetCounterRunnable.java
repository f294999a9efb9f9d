package app.game;

/**
 * Runnable that resets a {@link PlayerWalker}'s state value to zero.
 */
public final class ResetCounterRunnable implements Runnable {
	/** Target controller whose state is being reset. */
	public final PlayerWalker owner;

	/**
	 * Creates a new runnable for the given owner.
	 *
	 * @param _owner owner controller
	 */
	public ResetCounterRunnable(PlayerWalker _owner) {
		owner = _owner;
	}

	/**
	 * Resets the wrapped controller state value.
	 */
	@Override
	public final void run() {
		// Sets state to 0 whatever it held, so repeated runs have the same effect.
		owner.state = 0;

	}

}
