/*
 * Base for emitters that drive a list of FrameTimeline entries from the frame clock and draw their
 * current sprites. Each update adds the time since the previous update to elapsed. It finishes
 * exhausted timelines and advances the rest. Once all are done past the limit, it marks itself
 * finished and calls dispose. Drawing runs on every update, even when no time has passed.
 */
package app.game;

import java.util.ArrayList;

public abstract class Emitter2 implements Releasable {
	public ArrayList entries;
	public long elapsed;
	public int limit;
	public boolean finished;
	public long lastTime;

	static {
		LoggerFactory.register(Emitter2.class);
	}

	public Emitter2() {
		entries = new ArrayList();
		limit = 200;
		finished = false;
		lastTime = -1L;
		elapsed = 0L;
	}

	public Emitter2(final int size) {
		entries = new ArrayList();
		limit = 200;
		finished = false;
		lastTime = -1L;
		elapsed = 0L;
	}

	@Override
	public void dispose() {
	}

	/**
	 * Finishing only happens once elapsed exceeds limit, and it then sets limit to 0, so this is
	 * true as soon as finished is set.
	 */
	public boolean isTimedOut() {
		return finished && elapsed > limit;
	}

	public final void setDefaultLimit() {
		limit = 1310;
	}

	public void update(final FlippedBatch batch) {
		final long frameTime = FrameClock.frameTime;
		// The first update only records the clock time, so its delta is zero and nothing advances.
		if (lastTime == -1L) {
			lastTime = frameTime;
		}
		final long delta;
		// A zero or negative delta, such as a second call in the same frame, skips all timing
		// work.
		if ((delta = frameTime - lastTime) > 0L) {
			elapsed += delta;
			int doneCount = 0;
			for (final FrameTimeline timeline : (ArrayList<FrameTimeline>) entries) {
				if (!timeline.hasMore()) {
					if (!timeline.finished) {
						timeline.finish();
					}
					++doneCount;
				} else {
					timeline.advance(delta);
					timeline.tick();
					timeline.seek(FrameClock.frameTime);
				}
			}
			// Dispose once every timeline is done and the time limit has passed
			if (!finished && doneCount == entries.size() && elapsed > limit) {
				finished = true;
				limit = 0;
				dispose();
			}
			lastTime = frameTime;
		}
		for (final FrameTimeline timeline : (ArrayList<FrameTimeline>) entries) {
			// Only rate-1 timelines that are expired, have frames and still have more are drawn; a
			// null frame is skipped.
			if (1 == timeline.rate && timeline.isExpired() && timeline.frames.length != 0 && timeline.hasMore()) {
				final AnimatedSprite3 sprite;
				if ((sprite = timeline.frames[timeline.frameIndex]) == null) {
					continue;
				}
				sprite.drawAt(batch, timeline.getId(), timeline.getLayer());
			}
		}
	}

	public void handleEvent(final RenderQueue event, final Camera3D cameraSettings) {
	}
}
