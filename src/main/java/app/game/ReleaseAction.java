package app.game;

public final class ReleaseAction implements PanelListener {
	public final DemoScreen context;

	public ReleaseAction(final DemoScreen demo) {
		super();
		this.context = demo;
	}

	@Override
	public final void onAccept() {
		// The release actor replaces the drop actor in the scene, and the step advances last.
		DemoScreen demo = this.context;
		demo.actors.add(demo.releaseActor);
		demo = this.context;
		demo.actors.removeValue(demo.dropActor, true);
		DemoScreen.incrementStep(this.context);
	}

	@Override
	public final void onCancel() {
	}
}
