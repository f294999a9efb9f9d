/*
 * Per-spawn state for an animated sprite layer. It starts in phase 2 with the current frame time
 * and started false. reset picks a random phase, a random center around the camera view, and a
 * base point offset from that center.
 */
package app.game;

public final class SpawnState {
    public final AnimatedSpriteLayer config;
    public boolean started;
    public int counter;
    public int phase;
    public long startTime;
    public int baseY;
    public int baseX;
    public int centerY;
    public int centerX;

    public SpawnState(AnimatedSpriteLayer config) {
        this.config = config;
        this.phase = 2;
        this.counter = 0;
        this.startTime = FrameClock.getFrameTime();
        this.started = false;
    }

    public void reset(boolean randomizeAnim) {
        this.phase = RandomUtil.nextInt(3);
        this.counter = 0;
        {
            BoundingBox bounds = Game2.gameClient.camera.getViewBounds();
            // The center is drawn between the view's minimum and twice its maximum, then shifted
            // by half the view size. For example, min 0, max 100 and width 100 draw from 0 to 200
            // and subtract 50.
            this.centerX = RandomUtil.nextIntInRange((int) bounds.min.x, (int) (bounds.max.x * 2f)) - (int) bounds.dimensions.x / 2;
            this.centerY = RandomUtil.nextIntInRange((int) bounds.min.y, (int) (bounds.max.y * 2f)) - (int) bounds.dimensions.y / 2;
        }
        // one random step shared by both axes
        int offset = RandomUtil.nextInt(15) + (randomizeAnim ? 0 : 5);
        // The base lies offset*21 to the right and offset*64 lower on y. For example, offset 5
        // gives +105 on x and -320 on y.
        this.baseX = this.centerX + offset * 21;
        this.baseY = this.centerY - offset * 64;
        // started is set to true only when the layer is fading out, and otherwise keeps its
        // earlier value.
        if (this.config.fadingOut)
            this.started = true;
    }
}
