package app.game;

public final class TimestampListener extends TextLabel2 {
	public final ActivityTimer timer;

	public TimestampListener(ActivityTimer timer, String name) {
		super(name);
		this.timer = timer;
	}

	/**
	 * Records the activity time only for type 3 with button 0 or 1. Every event still goes on to
	 * the superclass.
	 */
	public boolean handleEvent(InputEvent event) {
		var t = event.type;
		if (TypeFlags.isOpenType(t)) {
			if (event.button == 1 || event.button == 0) {
				if (t == 3) {
					timer.lastActivity = System.currentTimeMillis();
				}

			}
		}
		return super.handleEvent(event);
	}
}
