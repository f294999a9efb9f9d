package app.game;

/**
 * Deferred call that repeats a stored dispatcher request when run.
 */
public final class DeferredCall6 implements Runnable {
	/** Owning dispatcher instance. */
	public final Screen owner;

	/** Stored command id. */
	public final byte kind;

	/** Target vector snapshot. */
	public final Vector3 target;

	/** Stored int argument. */
	public final int slot;

	/** Stored flag values from the original request. */
	public final boolean forceFlag;
	public final boolean silentFlag;
	public final boolean fastFlag;

	/**
	 * Creates a new deferred call.
	 *
	 * @param _owner owning dispatcher instance
	 * @param _kind stored command id
	 * @param _target stored target vector
	 * @param _slot stored int argument
	 * @param _force first flag value
	 * @param _silent second flag value
	 * @param _fast third flag value
	 */
	public DeferredCall6(
			Screen _owner,
			byte _kind,
			Vector3 _target,
			int _slot,
			boolean _force,
			boolean _silent,
			boolean _fast) {

		owner = _owner;
		kind = _kind;
		// The vector is kept by reference, so changes made to it before run are seen when the
		// request executes.
		target = _target;
		slot = _slot;
		forceFlag = _force;
		silentFlag = _silent;
		fastFlag = _fast;
	}

	/**
	 * Re-runs the stored request.
	 */
	@Override
	public final void run() {

		// The arguments are passed in their stored order. Each run repeats the request, so running
		// twice executes it twice.
		owner.handleKey(kind, target, slot,
			forceFlag, silentFlag, fastFlag);
	}

}
