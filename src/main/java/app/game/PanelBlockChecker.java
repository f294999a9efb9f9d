/*
 * Accepts only when the primary buffer's id equals the panel's tick rate and the panel's predicted
 * minute or hour differs from its current one. A null registry or buffer rejects, and id and flag
 * are ignored.
 */
package app.game;

public final class PanelBlockChecker extends AcceptFilter {
	public final ClockScreen panel;

	public PanelBlockChecker(ClockScreen panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final boolean accepts(int id, boolean flag) {
		UnitRegistry registry;
		if ((registry = Game2.unitRegistry) != null && registry.getPrimaryBuffer() != null) {
			if (Game2.unitRegistry.getPrimaryBuffer().getId() == this.panel.getTickRate()) {
				if (this.panel.predictedMinute != this.panel.minute || this.panel.predictedHour != this.panel.hour) {
					return true;
				}
			}
		}

		return false;
	}
}
