/*
 * Panel listener that advances the demo screen's step on accept and ignores cancel.
 */
package app.game;

public final class ShutdownAction implements PanelListener {
	public final DemoScreen context;

	public ShutdownAction(final DemoScreen demo) {
		super();
		this.context = demo;
	}

	@Override
	public final void onAccept() {
		DemoScreen.incrementStep(this.context);
	}

	@Override
	public final void onCancel() {
	}
}
