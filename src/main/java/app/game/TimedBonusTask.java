package app.game;

/**
 * Render stage implementation that provides the {@link RenderStage} interface.
 *
 * <p>Draws an animated icon once a delay has passed: the first frame while the duration
 * runs, then three further frames during a short tail. During the tail the owner
 * {@link BoardPiece} has its state switched once.</p>
 */
public final class TimedBonusTask extends RenderStage {

    /** Delay in milliseconds before anything is drawn. */
    public final int delay;

    /** Duration of the active icon phase in milliseconds, before the fade-out tail. */
    public final int duration;

    /** Frame timestamp when this entry was created (via {@link Clock#getFrameTime}). */
    public final long startTime;

    /** Owner board piece; its state is switched during the third tail frame. */
    public final BoardPiece player;

    public TimedBonusTask(int tickDelay, int durationMs, BoardPiece player) {
        // The start time is fixed at construction, so every phase is measured from the frame this
        // task was created.
        this.startTime = FrameClock.getFrameTime();
        this.delay = tickDelay;
        this.duration = durationMs;
        this.player = player;
    }

    /**
     * Renders one frame of the icon animation sequence.
     *
     * Phase layout (relative to start time, end = delay + duration):
     *   [0, delay)                        -- nothing drawn
     *   [delay, end]                      -- frame 1, drawn only for phase code 0
     *   (end, end+100ms)                  -- frame 2
     *   [end+100ms, end+200ms)            -- frame 3; a piece in state 519 or 522 is switched to 518 or 530
     *   [end+200ms, end+300ms)            -- frame 4
     *   [end+300ms, ...)                  -- frame 4, drawn for every phase code
     *
     * Before end+300ms the tail frames are skipped for phase code 0. Phase code 10 draws nothing.
     */
    @Override
    public final void render(FlippedBatch batch, int phaseCode, int x, int y) {
        if (phaseCode == 10) {
            return;
        }

        long elapsed = FrameClock.frameTime - startTime;
        if (delay > elapsed) {
            return;
        }

        // For example, delay 500 and duration 1000 give end 1500. Frame 1 shows through elapsed
        // 1500, frame 2 from 1501 to 1599, frame 3 from 1600 to 1699, and frame 4 from 1700.
        int end = delay + duration;
        if (elapsed > end) {
            if (elapsed < end + 100) {
                if (phaseCode == 0) {
                    return;
                }
                PixmapTexture entry = SkillRegistry.instance.findEntry((byte) 1, 252, false).setFrame(2);
                batch.drawTextureAt(entry.toTexture(), x, y);
                return;
            }

            if (elapsed < end + 200) {
                if (phaseCode == 0) {
                    return;
                }

                // This check runs on every render call in the 100 ms window, so the switch repeats
                // for as long as the priority stays 519 or 522.
                if (player.getPriority() == 519 || player.getPriority() == 522) {
                    int newPri = (player.getPriority() == 519) ? 518 : 530;
                    player.applyEvent(player.getMoveCost(), (short) newPri);
                }

                PixmapTexture entry = SkillRegistry.instance.findEntry((byte) 1, 252, false).setFrame(3);
                batch.drawTextureAt(entry.toTexture(), x, y);
                return;
            }

            if (elapsed < end + 300) {
                if (phaseCode == 0) {
                } else {
                    PixmapTexture entry = SkillRegistry.instance.findEntry((byte) 1, 252, false).setFrame(4);
                    batch.drawTextureAt(entry.toTexture(), x, y);

                }
                return;
            }

            // From end+300 onward, frame 4 is drawn for every phase code except 10, including
            // phase code 0.
            PixmapTexture entry = SkillRegistry.instance.findEntry((byte) 1, 252, false).setFrame(4);
            batch.drawTextureAt(entry.toTexture(), x, y);

            return;
        }

        // Between delay and end, only phase code 0 draws. Elapsed equal to end still lands here.
        if (phaseCode == 0) {
            PixmapTexture entry = SkillRegistry.instance.findEntry((byte) 1, 252, false).setFrame(1);
            batch.drawTextureAt(entry.toTexture(), x, y);
        }
    }

    /** Returns true after the total duration + 400ms fade tail has elapsed. */
    @Override
    public final boolean isDone() {
        long elapsed = FrameClock.frameTime - startTime;
        // Done after end+400 (1900 in the example above), so frame 4 stays up for the last 100 ms.
        return elapsed > duration + 400 + delay;
    }
}
