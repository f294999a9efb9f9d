/*
 * Runnable that, when run, adds a HUD panel to the shared HudManager, wrapping a view built from
 * the game, the request and a snapshot of the request's model taken at that moment.
 */
package app.game;

public final class DispatchTask implements Runnable {
	public final UnitData game;
	public final GameState request;

	public DispatchTask(UnitData game, GameState request) {
		this.game = game;
		this.request = request;
	}

	@Override
	public final void run() {
		HudManager ds = HudManager.instance;
		HudManager cs = HudManager.instance;
		ds.addComponent(new HudPanel(cs, RomViewFactory.createView(game, request, request.model.snapshot())));
	}
}
