package app.game;

public final class ReleaseAction implements PanelListener {
	public final DemoScreen context;

	public ReleaseAction(final DemoScreen demo) {
		super();
		this.context = demo;
	}

	@Override
	public final void onAccept() {
		// The spawned actor is removed before the drop actor is marked dropped, and the step
		// advances last.
		DemoScreen demo = this.context;
		demo.stage.removeActor(demo.spawnedActor);
		demo = this.context;
		demo.stage.setActorDropped(demo.dropActor, true);
		DemoScreen.incrementStep(this.context);
	}

	@Override
	public final void onCancel() {
	}
}
