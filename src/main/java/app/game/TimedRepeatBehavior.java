package app.game;

/**
 * A render stage that steps a piece's priority through three levels after a delay.
 */
public final class TimedRepeatBehavior extends RenderStage {
	public final long startTime = FrameClock.getFrameTime();

	public final int delay;

	// The piece whose priority is changed.
	public final BoardPiece ticker;

	public TimedRepeatBehavior(BoardPiece ticker) {
		super();
		this.delay = 120;
		this.ticker = ticker;
	}

	@Override
	public final void render(FlippedBatch batch, int pass, int x, int y) {
		if (pass != 10) {
			long frame = FrameClock.frameTime - this.startTime;
			// Nothing changes until frame passes delay. Pass 10 and pass 0 never change anything.
			if (this.delay <= frame) {
				if (frame > this.delay) {
					byte level;
					// Levels: 1 until delay+150, 2 until delay+300, then 3.
					if (frame < this.delay + 150) {
						level = 1;
						if (pass == 0) {
							return;
						}
					} else if (frame < this.delay + 300) {
						level = 2;
						if (pass == 0) {
							return;
						}
					} else {
						level = 3;
						if (pass == 0) {
							return;
						}
					}

					// Keep the priority's upper bits and put the level in the two lowest.
					short s = (short) (this.ticker.getPriority() / 4 * 4);
					// For example, priority 13 at level 2 becomes 12+2 = 14.
					this.ticker.applyEvent(this.ticker.getMoveCost(), (short) (s + level));
				}

			}
		}
	}

	@Override
	public final boolean isDone() {
		// The stage ends once the frame passes 500 beyond the delay, which is 620 with the fixed
		// delay of 120.
		return FrameClock.frameTime - this.startTime > 500 + this.delay;
	}
}
