package app.game;

/**
 * A runnable that disables its host widget and then removes itself from the callbacks array of
 * that widget's fader, so the fader no longer holds a reference to this task.
 */
public final class ListenerRemovalTask implements Runnable {
	public final Console host;

	public ListenerRemovalTask(final Console _panel) {
		this.host = _panel;
	}

	@Override
	public final void run() {
		this.host.widget.setEnabled(false);
		final ColorFader _fader = this.host.widget.fader;
		_fader.callbacks = ListenerArrays.removeElement(_fader.callbacks, this);
	}
}
