package app.game;

/**
 * Callback that disposes the renderables of the owning task's group,
 * removes that group from {@link RenderRegistry#INSTANCE} and then marks
 * the task's queue dirty and updates it.
 */
public final class RemoveTaskRunnable implements Runnable {

	public final RenderTask owner;

	/**
	 * Create the callback and bind it to the owning task.
	 *
	 * @param _owner the task whose group is removed on run
	 */
	public RemoveTaskRunnable(RenderTask _owner) {
		owner = _owner;
	}

	@Override
	public final void run() {
		// Dispose the renderables while the group is still reachable, then drop the group from the
		// registry.
		owner.group.renderables.disposeAll();
		RenderRegistry.INSTANCE.groups.remove(owner.group);
		// Set the flag before update so the update acts on the removal.
		owner.queue.dirty = true;
		owner.queue.update();
	}

}
