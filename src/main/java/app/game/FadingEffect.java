/*
 * Draws a four-frame closing animation over a unit after a delay and a duration, both measured in
 * frame-clock time from creation. The unit's tile coordinates are captured at construction. isDone
 * turns true once the offsets in the unit's info differ from them while its state is 0, or once
 * delay + duration + 300 has elapsed.
 */
package app.game;

public final class FadingEffect extends RenderStage {
    public final int delay;
    public final int duration;
    public final ActiveEntry source;
    public final short sourceSubtype;
    public final short sourceType;
    public long startTime = FrameClock.getFrameTime();

    public FadingEffect(ActiveEntry unit, int delay, int duration) {
        this.delay = delay;
        this.duration = duration;
        this.source = unit;
        this.sourceType = unit.getTileX();
        this.sourceSubtype = unit.getTileY();
        unit.checkLayerA();
        unit.checkLayerB();
    }

    @Override // app.game.RenderStage
    public void render(FlippedBatch batch, int pass, int x, int y) {
        if (pass == 10) {
            return;
        }
        // Nothing is drawn until delay + duration has passed. For example, delay 100 and duration
        // 200 give end 300: frame 1 until 375, frame 2 until 450, frame 3 until 525, then frame 4.
        long elapsed = FrameClock.frameTime - this.startTime;
        int startDelay = this.delay;
        if (startDelay > elapsed) {
            return;
        }
        int end = this.duration + startDelay;
        if (elapsed > end) {
            int frame;
            // Frames 1 to 3 are skipped on pass 0, while frame 4 is drawn on every pass except 10.
            if (elapsed < end + 75) {
                frame = 1;
                if (pass == 0) {
                    return;
                }
            } else if (elapsed < end + 150) {
                frame = 2;
                if (pass == 0) {
                    return;
                }
            } else if (elapsed < end + 225) {
                frame = 3;
                if (pass == 0) {
                    return;
                }
            } else {
                frame = 4;
            }
            batch.drawTextureAt(SkillRegistry.instance.findEntry((byte) 0, 167, false).getFrame(frame).getRegion(), x, y);
        }
    }

    @Override // app.game.RenderStage
    public boolean isDone() {
        boolean expired = FrameClock.frameTime - this.startTime > ((long) (300 + this.duration + this.delay));
        EntityInfo key = this.source.info;
        return ((key.offsetX != this.sourceType || key.offsetY != this.sourceSubtype) && key.state == 0) || expired;
    }
}
